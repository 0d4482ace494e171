// Stands in for AndFrame's class com.andframe.d.b (the app's file cache), written from the app's calls.
package com.andframe.d;

import java.io.File;

/** 应用的缓存目录：给出目录、统计大小、清空。 */
public class b {

    private final File directory;

    private b(File directory) {
        this.directory = directory;
    }

    /** 应用的缓存目录 */
    public static b a() {
        return new b(com.andframe.c.b.a().getCacheDir());
    }

    /** 缓存目录（不存在时建出） */
    public File d() {
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory;
    }

    /** 缓存中所有文件的字节数 */
    public int c() {
        return (int) Math.min(Integer.MAX_VALUE, size(directory));
    }

    /** 删除缓存中的所有文件 */
    public void b() {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                com.andframe.m.b.g.a(file);
            }
        }
    }

    private static long size(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                total += size(child);
            }
        }
        return total;
    }
}
