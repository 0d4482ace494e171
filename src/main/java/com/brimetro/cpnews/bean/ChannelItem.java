/*
 * Holds one channel's id, name, position, selected flag and an arbitrary data payload in public
 * fields, and declares Parcelable.
 */
package com.brimetro.cpnews.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 频道实体
 *
 */
public class ChannelItem implements Parcelable {

    /**
     * 频道id
     */
    public Integer id;

    /**
     * 频道name
     */
    public String name;

    /**
     * 频道排序
     */
    public Integer position;

    /**
     * 是否选中
     */
    public Integer selected;

    /**
     * Untyped payload; it is not included in toString.
     */
    public Object data;

    /**
     * Leaves every field null, since they are all reference types.
     */
    public ChannelItem() {
    }

    /**
     * The int arguments are autoboxed into the Integer fields.
     */
    public ChannelItem(Object data, int id, String name, int position, int selected) {
        this.data = data;
        this.name = name;
        this.id = id;
        this.position = position;
        this.selected = selected;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Position and data are left out of this text.
        return "ChannelItem [id=" + id + ", name=" + name + ", selected=" + selected + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

}
