/*
 * Reads the stored weather under "WEATHER_DATA". When it exists, the task adopts its location ID,
 * shows it and may prompt about a location change. Otherwise it takes the ID from the selected
 * location if there is one, keeping the earlier value (first "1") if not. In both cases a fetch
 * follows.
 */
package com.brimetro.cpnews.main;

import android.os.Message;

import com.andframe.l.i;
import com.brimetro.cpnews.application.LocationManager;
import com.brimetro.cpnews.model.WeatherInfo;

class WeatherLoadTask extends i {

	final ConvenienceFragment fragment;

	WeatherLoadTask(ConvenienceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void a(Message msg) {
		fragment.savedWeather = fragment.settings.b("WEATHER_DATA", null,
				WeatherInfo.class);
	}

	@Override
	protected boolean b(Message msg) {
		if (e() && fragment.savedWeather != null) {
			fragment.locationId = fragment.savedWeather.locationID;
			fragment.showWeather(fragment.savedWeather);
			fragment.promptLocationChange();

		} else { // 读取保存的数据失败或没有，获取当前的定位
			fragment.location = LocationManager.getSelectedLocation();
			if (fragment.location != null) {
				fragment.locationId = fragment.location.locationID;
			}
		}
		// 获取最新天气数据（WeatherFetchTask 在运行时读 locationId，所以在这里才开始）
		fragment.a(new WeatherFetchTask(fragment));
		return false;
	}
}
