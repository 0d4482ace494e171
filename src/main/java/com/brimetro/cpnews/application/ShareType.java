/*
 * Pairs each share-sheet entry with its display name and the share library's media constant;
 * ShareHelper reads media to pick the target platform.
 */
package com.brimetro.cpnews.application;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The share sheet's platforms, in the order of its icons.
 */
public enum ShareType {
    WEIXIN("微信", SHARE_MEDIA.WEIXIN),
    WEIXIN_CIRCLE("朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE),
    QQ("QQ", SHARE_MEDIA.QQ),
    QZONE("QQ空间", SHARE_MEDIA.QZONE),
    SINA("新浪微博", SHARE_MEDIA.SINA);

    public final String name;
    public final SHARE_MEDIA media;

    ShareType(String name, SHARE_MEDIA media) {
        this.name = name;
        this.media = media;
    }

    /**
     * Both lookups index values(), so the index must follow declaration order; an index outside 0
     * to 4 throws ArrayIndexOutOfBoundsException.
     */
    public static String nameAt(int index) {
        return values()[index].name;
    }

    public static ShareType fromOrdinal(int index) {
        return values()[index];
    }
}
