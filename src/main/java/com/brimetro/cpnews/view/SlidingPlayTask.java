/*
 * Runnable that, whenever the play view has a viewPager, sends an empty message 0 to its
 * autoPlayHandler.
 */
package com.brimetro.cpnews.view;

class SlidingPlayTask implements Runnable {

    SlidingPlayTask(SlidingPlayView view) {
        playView = view;
    }

    @Override
    public void run() {
        SlidingPlayView playView = this.playView;
        if (playView.viewPager != null) {
            playView.autoPlayHandler.sendEmptyMessage(0);
        }
    }

    final SlidingPlayView playView;
}
