package com.brimetro.cpnews.model;

/**
 * 局部地点
 * 
 */
public class GZLocation {
	/**
	 * Plain holder for a place. All fields start null.
	 */
	public String locationID; // 地点Id
	public String locationName; // 地点名称
	public String description; // 地点描述
}
