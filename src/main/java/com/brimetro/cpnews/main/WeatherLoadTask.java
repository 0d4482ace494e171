package com.brimetro.cpnews.main;

import android.os.Message;

import com.andframe.l.i;
import com.brimetro.cpnews.application.LocationHelper;
import com.brimetro.cpnews.model.WeatherInfo;

class WeatherLoadTask extends i {

	final ConvenienceFragment fragment;

	WeatherLoadTask(ConvenienceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void a(Message msg) {
		// Reads the data refreshWeather last stored under WEATHER_DATA.
		fragment.savedWeather = (WeatherInfo) fragment.settings.b("WEATHER_DATA", null,
				WeatherInfo.class);
	}

	@Override
	protected boolean b(Message msg) {
		if (e() && fragment.savedWeather != null) {
			// Saved data decides the fetch target and is shown at once. Without it, the default
			// location's ID is used; if there is none, locationId stays unchanged.
			fragment.locationId = fragment.savedWeather.locationID;
			fragment.showWeather(fragment.savedWeather);
			fragment.promptLocationChange();

		} else { // 读取保存的数据失败或没有，获取当前的定位
			fragment.location = LocationHelper.getDefaultLocation();
			if (fragment.location != null) {
				fragment.locationId = fragment.location.locationID;
			}
		}
		return false;
	}
}
