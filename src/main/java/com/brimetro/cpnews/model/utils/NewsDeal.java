/*
 * Constants for reading server replies: the status and result keys, the "ok" status value, and
 * UTF-8 as charset.
 */
package com.brimetro.cpnews.model.utils;

public class NewsDeal {
    /** 服务器返回状态字段 */
    public static final String STATUS = "status";
    /** 服务器请求返回 */
    public static final String RESULT = "result";
    /** 服务器请求返回的状态 */
    public static final String STATUS_OK = "ok";
    /** 字符编码 */
    public static final String CHARSET = "UTF-8";
}
