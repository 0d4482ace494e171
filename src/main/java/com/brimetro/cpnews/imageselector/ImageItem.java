/*
 * Holds one image's file path; the selector compares and loads images by this path alone.
 */
package com.brimetro.cpnews.imageselector;

/**
 * 相册中的一张图片
 */
public class ImageItem {

	/** 图片文件的路径 */
	public String imagePath;

	public ImageItem(String imagePath) {
		this.imagePath = imagePath;
	}
}
