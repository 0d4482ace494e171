// Stands in for AndFrame's class com.andframe.m.b.a (display text of a name), written from the app's calls.
package com.andframe.m.b;

public class a {

    /** 显示用的文本：null 显示为空串，去掉首尾空白（含全角空格） */
    public static String a(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("^[\\s\\u3000\\u00A0]+|[\\s\\u3000\\u00A0]+$", "");
    }
}
