package com.brimetro.cpnews.model.receive.error;

/**
 * 系统错误代码
 */
public class SystemErrorCode {

    // 系统异常
    public static String SYSTEM_ERROR_CODE = "10001";
    // 数据库连接错误
    public static String MYSQL_CONNECT_ERROR_CODE = "10002";
    // sql 异常
    public static String BADSQL_ERROR_CODE = "10003";
    // json 异常
    public static String JSON_ERROR_CODE = "10004";
    // 获取天气信息错误
    public static String GET_WEATHER_ERROR_CODE = "10005";
}
