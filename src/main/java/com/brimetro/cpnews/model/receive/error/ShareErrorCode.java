package com.brimetro.cpnews.model.receive.error;

/**
 * 分享错误代码
 */
public class ShareErrorCode {

    // 新闻分享错误
    public static String SHARE_NEWS_ERROR_CODE = "80001";
    // 应用分享错误
    public static String SHARE_APP_ERROR_CODE = "80002";
}
