/*
 * Holds an upload token and the domain root used to build file URLs.
 */
package com.brimetro.cpnews.model;

import com.andframe.util.text.StringUtil;

/**
 * token
 */
public class QiniuToken {
	public String qiniuToken; // 七牛 token
	public String qiniuUrl; // 七牛 domain 根路径
	
	public String getBaseUrl() {
		// Ensures one trailing slash: "a" becomes "a/", "a/" stays, and an empty or null URL gives
		// an empty string.
		return !StringUtil.isEmpty(qiniuUrl) ? qiniuUrl.endsWith("/") ? qiniuUrl : qiniuUrl + "/" : "";
	}
}
