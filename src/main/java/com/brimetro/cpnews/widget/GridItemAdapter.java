/*
 * Extends ChannelAdapter with drag-grid state: a fixed-prefix boundary, the cell a drag last moved
 * to, whether that cell is drawn, and a flag that every edit sets. A drag calls swapItems each
 * time the channel crosses a cell and toggles setShowDropItem around the drop; isChanged tells
 * callers whether order or membership was edited.
 */
package com.brimetro.cpnews.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brimetro.cpnews.bean.ChannelItem;

import java.util.List;

/**
 * The user's channels in the drag grid. Channels up to the fixed position can be neither dragged
 * nor removed; while a channel is dragged its cell stays hidden until the drop; any change of the
 * list is remembered.
 */
public class GridItemAdapter extends ChannelAdapter {
	/**
	 * -1 means nothing is fixed, since every position is at least 0.
	 */
	private int fixedPosition = -1;
	private boolean showDropItem = true;
	/**
	 * -1 until the first swap, so getView hides no cell before a drag has moved something.
	 */
	private int dropPosition = -1;
	private boolean changed = false;

	public GridItemAdapter(Context context, List<ChannelItem> items) {
		super(context, items);
	}

	/** 此位置及之前的频道固定不动 */
	public void setFixedPosition(int position) {
		fixedPosition = position;
	}

	public boolean isFixed(int position) {
		// Example: with fixedPosition 1, positions 0 and 1 are fixed and 2 is not.
		return position <= fixedPosition;
	}

	/** 不能拖动，也不能被挤开 */
	public boolean isLocked(int position) {
		return isFixed(position);
	}

	/** false 时隐藏被拖动的频道（拖动时），true 时显示（放下时） */
	public void setShowDropItem(boolean show) {
		showDropItem = show;
	}

	/** 把 from 处的频道移到 to 处 */
	public void swapItems(int from, int to) {
		// Remove, then insert at to: moving from 1 to 3 in A B C D E gives A C D B E, and the
		// items in between shift one step back. An out-of-range index throws from the list.
		ChannelItem item = items.remove(from);
		items.add(to, item);
		dropPosition = to;
		changed = true;
		notifyDataSetChanged();
	}

	public boolean isChanged() {
		return changed;
	}

	@Override
	public void addItem(ChannelItem item) {
		// Set before delegating, so the flag is set even if the base call throws.
		changed = true;
		super.addItem(item);
	}

	@Override
	public void removeSelected() {
		changed = true;
		super.removeSelected();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// Applied after super.getView, so it overrides the visibility the base view came with;
		// only the last drop target is hidden, and only while showDropItem is false.
		if (!showDropItem && position == dropPosition) {
			view.setVisibility(View.INVISIBLE);
		}
		return view;
	}
}
