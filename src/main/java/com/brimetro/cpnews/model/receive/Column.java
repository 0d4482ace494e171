/*
 * A news column with an id, name, description and sort index, plus shared LOCATION and RECOMMEND
 * instances. Two columns are equal when their columnID strings match.
 */
package com.brimetro.cpnews.model.receive;

import com.google.gson.Gson;

/**
 * 新闻栏目
 */
public class Column {
    public static final String ID_LOCATION = "Location";
    public static final String ID_RECOMMEND = "Recommend";

    /** 本地栏目 */
    public static final Column LOCATION = new Column(ID_LOCATION, "本地");
    /** 头条栏目 */
    public static final Column RECOMMEND = new Column(ID_RECOMMEND, "头条");
    /** 栏目id */
    public String columnID;
    /** 栏目名称 */
    public String columnName;
    /** 栏目描述 */
    public String description;
    /** 序号 */
    public int index;

    public Column(String id, String name) {
        columnID = id;
        columnName = name;
    }

    public Column() {
    }

    @Override
    public boolean equals(Object o) {
        // Only columnID is compared. Any non-Column argument, null included, falls to Object's
        // identity check and yields false.
        if (o instanceof Column) {
            Column column = Column.class.cast(o);
            return columnID.equals(column.columnID);
        }
        return super.equals(o);
    }

    @Override
    public String toString() {
        // Gson skips static fields by default, so LOCATION and RECOMMEND never appear in this
        // output.
        return getClass().getSimpleName() + " " + new Gson().toJson(this);
    }
}
