/*
 * Holds a private user id and token and renders both in toString.
 */
package com.brimetro.cpnews.model.send;

public class UserColumnSend {
	/** 用户id */
	private String uid;
	/** 用户Token */
	private String token;

	public UserColumnSend() {
	}

	@Override
	public String toString() {
		return "UserColumnSend [uid=" + uid + ", token=" + token + "]";
	}
}
