/*
 * Downloads and merges weather for the fragment's locationId, reading it at run time, then
 * displays fetchedWeather, or shows a failure message when e() is false.
 */
package com.brimetro.cpnews.main;

import android.os.Message;

import com.andframe.l.i;

import org.json.JSONException;

class WeatherFetchTask extends i {

	final ConvenienceFragment fragment;

	WeatherFetchTask(ConvenienceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void a(Message msg) throws JSONException {
		fragment.refreshWeather(fragment.locationId);
	}

	@Override
	protected boolean b(Message msg) {
		if (e()) {
			fragment.showWeather(fragment.fetchedWeather);
		} else {
			fragment.c("获取天气信息失败！");
		}
		return false;
	}
}
