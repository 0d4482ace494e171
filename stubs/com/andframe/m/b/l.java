// Stands in for AndFrame's class com.andframe.m.b.l (string checks), written from the app's calls.
package com.andframe.m.b;

public class l {

    /** 空字符串：null 或长度为 0 */
    public static boolean a(String value) {
        return value == null || value.length() == 0;
    }

    /** 非空字符串 */
    public static boolean b(String value) {
        return !a(value);
    }

    /** 两个字符串相等，两者都为 null 时也相等 */
    public static boolean a(String left, String right) {
        return left == null ? right == null : left.equals(right);
    }
}
