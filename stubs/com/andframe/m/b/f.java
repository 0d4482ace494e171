// Stands in for AndFrame's class com.andframe.m.b.f (new file names), written from the app's calls.
package com.andframe.m.b;

import java.util.UUID;

public class f {

    /** 一个不会重复的文件名 */
    public static String a() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
