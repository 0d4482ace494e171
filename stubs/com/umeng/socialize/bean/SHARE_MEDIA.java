/* Stand-in for Umeng social's SHARE_MEDIA (the share and sign-in platforms), which is not served. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, QQ, WEIXIN, WEIXIN_CIRCLE, QZONE
}
