package com.brimetro.cpnews.model.receive.error;

/**
 * 新闻错误代码
 */
public class NewsErrorCode {

    // 定时刷栏目错误
    public static String TIMING_USER_COLUMN_ERROR_CODE = "50001";
    // 新闻早已下线错误
    public static String NEWS_ALREADY_OFFLINE_ERROR_CODE = "60001";
    // 新闻添加收藏错误
    public static String NEWS_FAVORITE_ERROR_CODE = "60002";
    // 新闻删除收藏错误
    public static String NEWS_DEL_FAVORITE_ERROR_CODE = "60003";
    // 新闻添加关注错误
    public static String NEWS_FOLLOW_ERROR_CODE = "60004";
    // 新闻删除关注错误
    public static String NEWS_DEL_FOLLOW_ERROR_CODE = "60005";

    // 现场新闻添加错误
    public static String SCENE_ADD_ERROR_CODE = "70001";
    // 现场新闻添加收藏错误
    public static String SCENE_FAVORITE_ERROR_CODE = "70002";
    // 现场新闻删除收藏错误
    public static String SCENE_DEL_FAVORITE_ERROR_CODE = "70003";
    // 现场新闻早已下线错误
    public static String SCENE_ALREADY_OFFLINE_ERROR_CODE = "70004";

    // 通知信息早已下线错误
    public static String NOTIFY_ALREADY_OFFLINE_ERROR_CODE = "71001";

}
