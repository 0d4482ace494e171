// Stands in for AndFrame's class com.andframe.i.a.a (the decoder the app hides a string with), written from the app's calls.
// It decodes nothing: b(..) always fails, so that the caller falls back as its own code does.
package com.andframe.i.a;

public class a {

    private final String key;

    public a(String key) {
        this.key = key;
    }

    /** 解码：此替代品不解码，总是失败 */
    public String b(String text) throws Exception {
        throw new UnsupportedOperationException("decoding is not available (key " + key + ")");
    }
}
