package com.brimetro.cpnews.view.listener;

/** A banner of SlidingPlayView was tapped. */
public interface OnItemClickListener {

    /** position: the tapped banner's index */
    void onItemClick(int position);
}
