/*
 * Request body for posting an on-site news item with text, video, location and picture URLs.
 */
package com.brimetro.cpnews.model.send;

import java.util.ArrayList;
import java.util.List;

public class SeeScenNewsSend {

	public String uid;
	public String content;
	public String videoUrl;
	public String location;
	public boolean hasPic;
	public List<String> pictureUrls;
	public String token;

	/**
	 * Every field starts non-null: strings empty, hasPic false, and pictureUrls an empty list
	 * ready to append to.
	 */
	public SeeScenNewsSend() {
		this.uid = "";
		this.content = "";
		this.videoUrl = "";
		this.location = "";
		this.hasPic = false;
		this.pictureUrls = new ArrayList<String>();
		this.token = "";
	}
}
