package com.brimetro.cpnews.util;

/**
 * JsonHelper 的另一个名字
 */
public class JsonUtil extends JsonHelper {
}
