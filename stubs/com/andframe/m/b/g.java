// Stands in for AndFrame's class com.andframe.m.b.g (file operations), written from the app's calls.
package com.andframe.m.b;

import java.io.File;
import java.util.Locale;

public class g {

    /** 删除文件；目录连同其内容一起删除 */
    public static boolean a(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                a(child);
            }
        }
        return file.delete();
    }

    /** 字节数的可读形式，如 512B、1.50KB、2.25MB */
    public static String a(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024));
        }
        return String.format(Locale.US, "%.2fGB", size / (1024.0 * 1024 * 1024));
    }
}
