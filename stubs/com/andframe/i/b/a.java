// Stands in for AndFrame's class com.andframe.i.b.a (a span of time), written from the app's calls.
package com.andframe.i.b;

import java.util.Date;

/** 一段时间（毫秒）。 */
public class a {

    private static final long MINUTE = 60L * 1000;
    private static final long DAY = 24L * 60 * MINUTE;

    private final long millis;

    public a(long millis) {
        this.millis = millis;
    }

    /** from 到 to 的时间 */
    public static a a(Date from, Date to) {
        return new a(to.getTime() - from.getTime());
    }

    /** minutes 分钟 */
    public static a b(double minutes) {
        return new a((long) (minutes * MINUTE));
    }

    /** 整天数 */
    public long a() {
        return millis / DAY;
    }

    /** 是否比 other 长 */
    public boolean a(a other) {
        return millis > other.millis;
    }
}
