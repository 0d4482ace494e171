// Stands in for AndFrame's class com.andframe.m.b.e (date formats), written from the app's calls.
package com.andframe.m.b;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class e {

    /** 日期加时间，如 2015-06-01 08:30 */
    public static final DateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /** 相对当前的时间：刚刚、N分钟前、N小时前，一天以上按 f 格式 */
    public static String a(Date date) {
        long span = System.currentTimeMillis() - date.getTime();
        if (span < 0 || span >= 24 * 3600 * 1000L) {
            return f.format(date);
        } else if (span < 60 * 1000L) {
            return "刚刚";
        } else if (span < 3600 * 1000L) {
            return span / (60 * 1000L) + "分钟前";
        }
        return span / (3600 * 1000L) + "小时前";
    }
}
