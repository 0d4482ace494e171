/*
 * String error codes for failures fetching a storage token or deleting an uploaded photo.
 */
package com.brimetro.cpnews.model.receive.error;

public class QiNiuErrorCode {
	// 获取七牛存储token错误
	public static String GET_QINIU_TOKEN_ERROR_CODE = "90001";
	// 删除七牛上的照片错误
	public static String DEL_QINIU_IMAGE_ERROR_CODE = "90002";
}
