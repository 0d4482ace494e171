// Stands in for AndFrame's class com.andframe.a.a (list adapter binding items through com.andframe.a.b), written from the app's calls.
package com.andframe.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.andframe.activity.a.e;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器：每个新建的列表项控件由子类给出的 b 加载布局、找控件，之后复用时只再显示数据。
 */
public abstract class a<T> extends BaseAdapter {

    private final Context context;
    private List<T> list;

    public a(Context context, List<T> list) {
        this.context = context;
        this.list = list == null ? new ArrayList<T>() : list;
    }

    /** 为一项数据建出列表项（只在没有可复用的控件时调用） */
    protected abstract b<T> a(T item);

    /** 第 position 项数据 */
    public T a(int position) {
        return list.get(position);
    }

    /** 在 index 处插入一项并刷新 */
    public void a(int index, T item) {
        list.add(index, item);
        notifyDataSetChanged();
    }

    /** 当前的数据列表 */
    public List<T> a() {
        return list;
    }

    /** 换成新的数据列表并刷新 */
    public void a(List<T> data) {
        list = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return a(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = a(position);
        b<T> holder;
        if (convertView != null && convertView.getTag() instanceof b) {
            holder = (b<T>) convertView.getTag();
        } else {
            holder = a(item);
            convertView = LayoutInflater.from(context).inflate(holder.a(), parent, false);
            holder.a(new e(convertView));
            convertView.setTag(holder);
        }
        holder.a(item, position);
        return convertView;
    }
}
