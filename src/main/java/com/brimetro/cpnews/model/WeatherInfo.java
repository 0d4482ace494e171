/*
 * Plain data holder for one location's forecast: its id and name, then weather, then forecast,
 * which holds a publish-time string and a day-by-day list of weather codes, temperatures and wind
 * codes, all kept as strings.
 */
package com.brimetro.cpnews.model;

import java.util.List;

/**
 * 地区天气预报
 */
public class WeatherInfo {
	public String locationID; // 地点ID
	public String locationName; // 地点名称
	public Weather weather; // 天气预报

	public static class Weather {
		public Forecast f; // 预报
	}

	public static class Forecast {
		public String f0; // 发布时间 yyyyMMddHHmm
		public List<DayForecast> f1; // 今天起逐日预报
	}

	public static class DayForecast {
		public String fa; // 白天天气现象编号
		public String fb; // 夜间天气现象编号
		public String fc; // 白天气温
		public String fd; // 夜间气温
		public String fg; // 白天风力编号
		public String fh; // 夜间风力编号
	}
}
