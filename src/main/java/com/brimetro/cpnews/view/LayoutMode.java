/*
 * Maps a code to WIDTH for "w" and HEIGHT for anything else, null included.
 */
package com.brimetro.cpnews.view;

public enum LayoutMode {
    WIDTH,
    HEIGHT;

    public static LayoutMode fromCode(String code) {
        if("w".equals(code)) {
            return WIDTH;
        }
        return HEIGHT;
    }

}
