/*
 * Adapts a list of ChannelItem objects to AdapterView cells that each show a channel name. A
 * cell's text is blanked when it is at the selected position, or when it is the last item while
 * editing is off. Callers mark a position with setSelected and can then delete it with
 * removeSelected. Those two calls and addItem all refresh the view.
 */
package com.brimetro.cpnews.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.gog.R;

import com.brimetro.cpnews.bean.ChannelItem;

import java.util.List;

public class ChannelAdapter extends BaseAdapter {
	/** 是否显示最后一项的文字 */
	boolean editable = true;
	/**
	 * -1 means no position is hidden; getView compares it with each position it builds.
	 */
	public int selected = -1;

	private Context context;
	/** 频道列表 */
	public List<ChannelItem> items;
	private TextView itemText;

	public ChannelAdapter(Context context, List<ChannelItem> items) {
		this.context = context;
		this.items = items;
	}

	public ChannelItem getChannelItem(int position) {
		// Returns null for a null or empty list; otherwise position must be within the list's
		// range.
		return items == null || items.size() == 0 ? null : items.get(position);
	}

	public List<ChannelItem> getItems() {
		return items;
	}

	public void addItem(ChannelItem item) {
		items.add(item);
		notifyDataSetChanged();
	}

	/** 设置最后一项的文字是否显示 */
	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public void removeSelected() {
		// selected must be a valid index when this runs; resetting it to -1 afterwards keeps any
		// cell from staying blank.
		items.remove(selected);
		selected = -1;
		notifyDataSetChanged();
	}

	/** 设置隐藏文字的位置 */
	public void setSelected(int position) {
		this.selected = position;
		notifyDataSetChanged();
	}

	public int getCount() {
		return items == null ? 0 : items.size();
	}

	public Object getItem(int position) {
		return getChannelItem(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/** 获取频道列表的View */
	@SuppressLint({ "ViewHolder", "InflateParams" })
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every call inflates a new cell without reusing convertView, so itemText only points at
		// the most recently built cell.
		View view = LayoutInflater.from(context).inflate(R.layout.activity_subscribe_item, null);
		itemText = view.findViewById(R.id.text_item);
		ChannelItem channel = getChannelItem(position);
		itemText.setText(channel.getName());
		// 不可编辑时隐藏最后一项的文字
		if (!editable && position == items.size() - 1) {
			itemText.setText("");
		}
		// Example: with 5 items, editable false and selected 1, cells 1 and 4 show empty text.
		if (selected == position) {
			itemText.setText("");
		}
		return view;
	}

}
