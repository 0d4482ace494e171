/*
 * Shows a weather panel for one area and an entry to the notification list, keeping the last
 * weather reading in the "WEATHER_INFO" store under "WEATHER_DATA". After the views are bound,
 * WeatherLoadTask shows the saved reading and then starts WeatherFetchTask, which downloads
 * weather for locationId, fills blank fields from the saved copy, stores the result and redraws.
 * locationId is the shared state that ties these steps together. It is set from saved data, the
 * selected location, the picker or the location-change dialog, and each fetch task reads it when
 * it runs. NotifyCheckTask separately chooses the notify icon by comparing the newest notification
 * with the time the list was last opened.
 */
package com.brimetro.cpnews.main;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.gog.R;

import com.andframe.h.a;
import com.brimetro.cpnews.activity.NotifyActivity;
import com.brimetro.cpnews.api.ApiFactory;
import com.brimetro.cpnews.application.LocationManager;
import com.brimetro.cpnews.model.GZLocation;
import com.brimetro.cpnews.model.NotificationInfo;
import com.brimetro.cpnews.model.WeatherInfo;
import com.brimetro.cpnews.util.StatusBarUtil;
import com.brimetro.cpnews.view.LocationPickerDialog;
import com.brimetro.cpnews.view.OnLocationSelectedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * @描述：生活便利页，显示天气和通知
 */
public class ConvenienceFragment extends a implements View.OnClickListener, OnLocationSelectedListener {

	/* 本地保存的天气数据 */
	WeatherInfo savedWeather;
	/* 远程拉取的天气数据 */
	WeatherInfo fetchedWeather = new WeatherInfo();
	/* 定位得到的地区信息 */
	protected GZLocation location;
	/* 当前的locationid，用于发送给服务获取相应地区的天气数据 */
	String locationId = "1";
	/* 选择城市 */
	private LocationPickerDialog cityDialog;
	/* 当前通知视图，用于设置通知的引导图表 */
	TextView notifyView;
	/* 保存天气数据的键值对 */
	com.andframe.d.e settings = com.andframe.d.e.a("WEATHER_INFO");
	/* 通知图标的大小 */
	int notifyIconSize = 0;

	/* 以下数据是天气中的各项值所对应的描述字符串 */
	private Map<String, String> weatherDescriptions = new HashMap<String, String>();
	/**
	 * Keys are single-digit strings, unlike the two-digit weather codes; for example "2" gives
	 * "4-5级".
	 */
	private Map<String, String> windLevels = new HashMap<String, String>();
	/**
	 * Keys are "d" or "n" followed by a two-digit code from weatherDescriptions, such as "n07";
	 * showWeather picks the prefix.
	 */
	private Map<String, Integer> weatherIcons = new HashMap<String, Integer>();

	/* 以下是天气信息的ui元素 */
	private ImageView backgroundView;
	/**
	 * These views, through otherWind2View, must be bound before showWeather runs, because it
	 * writes to every one of them. The "1" and "2" sets show entries 1 and 2 of info.weather.f.f1,
	 * and the main set shows entry 0.
	 */
	private TextView cityView;
	private TextView dateView;
	private ImageView mainIconView;
	private TextView mainTemperatureView;
	private TextView mainWeatherView;
	private TextView mainWindView;
	private TextView otherDate1View;
	private ImageView otherIcon1View;
	private TextView otherTemperature1View;
	private TextView otherWeather1View;
	private TextView otherWind1View;
	private TextView otherDate2View;
	private ImageView otherIcon2View;
	private TextView otherTemperature2View;
	private TextView otherWeather2View;
	private TextView otherWind2View;

	/**
	 * NotifyCheckTask replaces this whole list on each run and reads only element 0.
	 */
	public List<NotificationInfo> notifications = new ArrayList<NotificationInfo>();

	public ConvenienceFragment() {
		L();
	}

	/**
	 * @描述：初始化天气情况描述数据
	 */
	private void initWeatherDescriptions() {
		// All three lookup maps are rebuilt on every showWeather call. A code missing here shows
		// as an empty string through weatherDescription.
		weatherDescriptions = new HashMap<String, String>();
		weatherDescriptions.put("00", "晴");
		weatherDescriptions.put("01", "多云");
		weatherDescriptions.put("02", "阴");
		weatherDescriptions.put("03", "阵雨");
		weatherDescriptions.put("04", "雷阵雨");
		weatherDescriptions.put("05", "雷阵雨伴有冰雹");
		weatherDescriptions.put("06", "雨夹雪");
		weatherDescriptions.put("07", "小雨");
		weatherDescriptions.put("08", "中雨");
		weatherDescriptions.put("09", "大雨");
		weatherDescriptions.put("10", "暴雨");
		weatherDescriptions.put("11", "大暴雨");
		weatherDescriptions.put("12", "特大暴雨");
		weatherDescriptions.put("13", "阵雪");
		weatherDescriptions.put("14", "小雪");
		weatherDescriptions.put("15", "中雪");
		weatherDescriptions.put("16", "大雪");
		weatherDescriptions.put("17", "暴雪");
		weatherDescriptions.put("18", "雾");
		weatherDescriptions.put("19", "冻雨");
		weatherDescriptions.put("20", "沙尘暴");
		weatherDescriptions.put("21", "小到中雨");
		weatherDescriptions.put("22", "中到大雨");
		weatherDescriptions.put("23", "大到暴雨");
		weatherDescriptions.put("24", "暴雨到大暴雨");
		weatherDescriptions.put("25", "大暴雨到特大暴雨");
		weatherDescriptions.put("26", "小到中雪");
		weatherDescriptions.put("27", "中到大雪 ");
		weatherDescriptions.put("28", "大到暴雪");
		weatherDescriptions.put("29", "浮尘");
		weatherDescriptions.put("30", "扬沙");
		weatherDescriptions.put("31", "强沙尘暴");
		weatherDescriptions.put("53", "霾");
	}

	/**
	 * @描述：初始化风力大小
	 */
	private void initWindLevels() {
		windLevels = new HashMap<String, String>();
		windLevels.put("0", "微风");
		windLevels.put("1", "3-4级");
		windLevels.put("2", "4-5级");
		windLevels.put("3", "5-6级");
		windLevels.put("4", "6-7级");
		windLevels.put("5", "7-8级");
		windLevels.put("6", "8-9级");
		windLevels.put("7", "9-10级");
		windLevels.put("8", "10-11级");
		windLevels.put("9", "11-12级");
	}

	/**
	 * @描述：初始化天气描述对应的图标
	 */
	private void initWeatherIcons() {
		// The day ("d") and night ("n") sets cover exactly the codes in weatherDescriptions, so
		// any code that has a description also has both icons.
		weatherIcons = new HashMap<String, Integer>();

		weatherIcons.put("d00", R.drawable.img_weather_d00);
		weatherIcons.put("d01", R.drawable.img_weather_d01);
		weatherIcons.put("d02", R.drawable.img_weather_d02);
		weatherIcons.put("d03", R.drawable.img_weather_d03);
		weatherIcons.put("d04", R.drawable.img_weather_d04);
		weatherIcons.put("d05", R.drawable.img_weather_d05);
		weatherIcons.put("d06", R.drawable.img_weather_d06);
		weatherIcons.put("d07", R.drawable.img_weather_d07);
		weatherIcons.put("d08", R.drawable.img_weather_d08);
		weatherIcons.put("d09", R.drawable.img_weather_d09);
		weatherIcons.put("d10", R.drawable.img_weather_d10);
		weatherIcons.put("d11", R.drawable.img_weather_d11);
		weatherIcons.put("d12", R.drawable.img_weather_d12);
		weatherIcons.put("d13", R.drawable.img_weather_d13);
		weatherIcons.put("d14", R.drawable.img_weather_d14);
		weatherIcons.put("d15", R.drawable.img_weather_d15);
		weatherIcons.put("d16", R.drawable.img_weather_d16);
		weatherIcons.put("d17", R.drawable.img_weather_d17);
		weatherIcons.put("d18", R.drawable.img_weather_d18);
		weatherIcons.put("d19", R.drawable.img_weather_d19);
		weatherIcons.put("d20", R.drawable.img_weather_d20);
		weatherIcons.put("d21", R.drawable.img_weather_d21);
		weatherIcons.put("d22", R.drawable.img_weather_d22);
		weatherIcons.put("d23", R.drawable.img_weather_d23);
		weatherIcons.put("d24", R.drawable.img_weather_d24);
		weatherIcons.put("d25", R.drawable.img_weather_d25);
		weatherIcons.put("d26", R.drawable.img_weather_d26);
		weatherIcons.put("d27", R.drawable.img_weather_d27);
		weatherIcons.put("d28", R.drawable.img_weather_d28);
		weatherIcons.put("d29", R.drawable.img_weather_d29);
		weatherIcons.put("d30", R.drawable.img_weather_d30);
		weatherIcons.put("d31", R.drawable.img_weather_d31);
		weatherIcons.put("d53", R.drawable.img_weather_d53);

		weatherIcons.put("n00", R.drawable.img_weather_n00);
		weatherIcons.put("n01", R.drawable.img_weather_n01);
		weatherIcons.put("n02", R.drawable.img_weather_n02);
		weatherIcons.put("n03", R.drawable.img_weather_n03);
		weatherIcons.put("n04", R.drawable.img_weather_n04);
		weatherIcons.put("n05", R.drawable.img_weather_n05);
		weatherIcons.put("n06", R.drawable.img_weather_n06);
		weatherIcons.put("n07", R.drawable.img_weather_n07);
		weatherIcons.put("n08", R.drawable.img_weather_n08);
		weatherIcons.put("n09", R.drawable.img_weather_n09);
		weatherIcons.put("n10", R.drawable.img_weather_n10);
		weatherIcons.put("n11", R.drawable.img_weather_n11);
		weatherIcons.put("n12", R.drawable.img_weather_n12);
		weatherIcons.put("n13", R.drawable.img_weather_n13);
		weatherIcons.put("n14", R.drawable.img_weather_n14);
		weatherIcons.put("n15", R.drawable.img_weather_n15);
		weatherIcons.put("n16", R.drawable.img_weather_n16);
		weatherIcons.put("n17", R.drawable.img_weather_n17);
		weatherIcons.put("n18", R.drawable.img_weather_n18);
		weatherIcons.put("n19", R.drawable.img_weather_n19);
		weatherIcons.put("n20", R.drawable.img_weather_n20);
		weatherIcons.put("n21", R.drawable.img_weather_n21);
		weatherIcons.put("n22", R.drawable.img_weather_n22);
		weatherIcons.put("n23", R.drawable.img_weather_n23);
		weatherIcons.put("n24", R.drawable.img_weather_n24);
		weatherIcons.put("n25", R.drawable.img_weather_n25);
		weatherIcons.put("n26", R.drawable.img_weather_n26);
		weatherIcons.put("n27", R.drawable.img_weather_n27);
		weatherIcons.put("n28", R.drawable.img_weather_n28);
		weatherIcons.put("n29", R.drawable.img_weather_n29);
		weatherIcons.put("n30", R.drawable.img_weather_n30);
		weatherIcons.put("n31", R.drawable.img_weather_n31);
		weatherIcons.put("n53", R.drawable.img_weather_n53);
	}

	/**
	 * @描述：显示天气数据
	 */
	@SuppressLint("SimpleDateFormat")
	void showWeather(WeatherInfo info) {
		// 初始化出现的各种天气情况所对应的文字描述
		initWeatherDescriptions();
		initWindLevels();
		// 初始化天气描述对应的图标
		initWeatherIcons();

		// 当前地区的名称
		cityView.setText(com.andframe.m.b.a.a(info.locationName));
		// 今天的日期和星期
		dateView.setText(new SimpleDateFormat("M月d日  EEEE").format(new Date()));

		// The calendar starts at today and moves forward one day per add. On a Monday, the first
		// two adds label otherDate1View "Tuesday" and otherDate2View "Wednesday".
		Calendar date = Calendar.getInstance();
		date.setTime(new Date());
		date.add(Calendar.DATE, 1);
		// 明天的星期
		otherDate1View.setText(new SimpleDateFormat("EEEE").format(date.getTime()));
		date.add(Calendar.DATE, 1);
		// 后天的星期
		otherDate2View.setText(new SimpleDateFormat("EEEE").format(date.getTime()));
		date.add(Calendar.DATE, 1);
		// 大后天的星期
		String weekday4 = new SimpleDateFormat("EEEE").format(date.getTime());

		// 今天的气温
		mainTemperatureView.setText(
				info.weather.f.f1.get(0).fc + "°/" + info.weather.f.f1.get(0).fd + "°");
		// 明天的气温
		otherTemperature1View.setText(
				info.weather.f.f1.get(1).fc + "°/" + info.weather.f.f1.get(1).fd + "°");
		// 后天的气温
		otherTemperature2View.setText(
				info.weather.f.f1.get(2).fc + "°/" + info.weather.f.f1.get(2).fd + "°");
		// Only the exact value "18" in characters 8–9 of f0 selects this branch, which uses "n"
		// icons with fb and wind from fh. Any other value uses "d" icons with fa and wind from fg.
		// Temperatures come from fc and fd in both branches. f0 must be at least 10 characters
		// long, or substring throws.
		if ("18".equals(info.weather.f.f0.substring(8, 10))) {// 天气中已到晚上
			mainIconView.setImageResource(weatherIconRes("n" + info.weather.f.f1.get(0).fb));
			otherIcon1View.setImageResource(weatherIconRes("n" + info.weather.f.f1.get(1).fb));
			otherIcon2View.setImageResource(weatherIconRes("n" + info.weather.f.f1.get(2).fb));
			// 今天、明天、后天的天气情况
			mainWeatherView.setText(weatherDescription(info.weather.f.f1.get(0).fb));
			otherWeather1View.setText(weatherDescription(info.weather.f.f1.get(1).fb));
			otherWeather2View.setText(weatherDescription(info.weather.f.f1.get(2).fb));

			// 今天、明天、后天的风力情况
			mainWindView.setText(windLevel(info.weather.f.f1.get(0).fh));
			otherWind1View.setText(windLevel(info.weather.f.f1.get(1).fh));
			otherWind2View.setText(windLevel(info.weather.f.f1.get(2).fh));

			// Integer.valueOf turns "07" into 7. An empty or non-numeric code throws
			// NumberFormatException.
			int weather = Integer.valueOf(info.weather.f.f1.get(0).fb);
			// The ranges follow weatherDescriptions: 3–12, 21–25 and 19 are kinds of rain, and
			// 13–17 and 26–28 are kinds of snow. Every other value, for example 0, 1, 18, 20 or
			// 53, gets the sunny background; "08" becomes 8 and gets the rain background.
			if (weather >= 3 && weather <= 12 || weather >= 21 && weather <= 25 || weather == 19) {
				// 雨天
				backgroundView.setImageResource(R.drawable.img_weather_bg_rain);
			} else if (weather >= 13 && weather <= 17 || weather >= 26 && weather <= 28) {
				// 雪天
				backgroundView.setImageResource(R.drawable.img_weather_bg_snow);
			} else {
				// 其他天气
				backgroundView.setImageResource(R.drawable.img_weather_bg_sunny);
			}
		} else {// 天气中还处于白天
			mainIconView.setImageResource(weatherIconRes("d" + info.weather.f.f1.get(0).fa));
			otherIcon1View.setImageResource(weatherIconRes("d" + info.weather.f.f1.get(1).fa));
			otherIcon2View.setImageResource(weatherIconRes("d" + info.weather.f.f1.get(2).fa));
			// 今天、明天、后天的天气情况
			mainWeatherView.setText(weatherDescription(info.weather.f.f1.get(0).fa));
			otherWeather1View.setText(weatherDescription(info.weather.f.f1.get(1).fa));
			otherWeather2View.setText(weatherDescription(info.weather.f.f1.get(2).fa));

			// 今天、明天、后天的风力情况
			mainWindView.setText(windLevel(info.weather.f.f1.get(0).fg));
			otherWind1View.setText(windLevel(info.weather.f.f1.get(1).fg));
			otherWind2View.setText(windLevel(info.weather.f.f1.get(2).fg));

			// Same background rule as the "18" branch, driven by fa instead of fb.
			int weather = Integer.valueOf(info.weather.f.f1.get(0).fa);
			if (weather >= 3 && weather <= 12 || weather >= 21 && weather <= 25 || weather == 19) {
				// 雨天
				backgroundView.setImageResource(R.drawable.img_weather_bg_rain);
			} else if (weather >= 13 && weather <= 17 || weather >= 26 && weather <= 28) {
				// 雪天
				backgroundView.setImageResource(R.drawable.img_weather_bg_snow);
			} else {
				// 其他天气
				backgroundView.setImageResource(R.drawable.img_weather_bg_sunny);
			}

		}

	}

	/**
	 * @描述：查询对应的天气情况
	 */
	private String weatherDescription(String key) {
		// A null key or an unknown code returns "", so the view shows nothing; for example "32"
		// gives "".
		return ((key != null) && (weatherDescriptions.get(key) != null)) ? weatherDescriptions.get(key)
				: "";
	}

	/**
	 * @描述：查询风力大小
	 */
	private String windLevel(String key) {
		// An unknown key gives "", for example "10"; the key "0" gives "微风".
		return ((key != null) && (windLevels.get(key) != null)) ? windLevels.get(key) : "";
	}

	/**
	 * @描述：查询天气图标
	 */
	private int weatherIconRes(String key) {
		// An unknown key, such as "d32", falls back to the transparent color resource, so the icon
		// shows nothing.
		return ((key != null) && (weatherIcons.get(key) != null)) ? weatherIcons.get(key).intValue()
				: R.color.transparent;
	}

	/**
	 * @描述：提示定位城市的变化
	 */
	public void promptLocationChange() {

		// The prompt appears only when the city lookup returns a location, the stored IS_SHOW is
		// false, and that location's ID differs from savedWeather's. savedWeather must be non-null
		// here; WeatherLoadTask calls this method only after checking that.
		final GZLocation location = LocationManager.findLocationByCity();
		final Boolean isShow = settings.b("IS_SHOW", false, Boolean.class);

		if ((location != null) && !isShow) {
			if (!location.locationID.equals(savedWeather.locationID)) {
				// Both dialog buttons set IS_SHOW to true, so the question is not asked again
				// until onLocationSelected clears it. The replace button runs
				// LocationChangeConfirmListener and the cancel button runs
				// LocationChangeCancelListener.
				a("定位提示", "您当前的定位城市为“" + com.andframe.m.b.a.a(location.locationName)
						+ "”，是否替换原有选定城市“" + com.andframe.m.b.a.a(savedWeather.locationName)
						+ "”？", "替换", new LocationChangeConfirmListener(this, location),
						"取消", new LocationChangeCancelListener(this));
			}
		}
	}

	@Override
	protected View a(LayoutInflater inflater, ViewGroup parent) {
		View view = inflater.inflate(R.layout.fragment_convenience, parent, false);
		// From KITKAT on, the header is pushed below the status bar. Its top padding and any fixed
		// height each grow by the bar height; for example, padding 10 and height 100 with a
		// 24-pixel bar become 34 and 124.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			View face = view.findViewById(R.id.convenience_face);
			int paddingBottom = face.getPaddingBottom();
			int paddingLeft = face.getPaddingLeft();
			int paddingTop = face.getPaddingTop();
			int paddingRight = face.getPaddingRight();
			int statusHeight = StatusBarUtil.getStatusBarHeight(face.getContext());
			face.setPadding(paddingLeft, paddingTop + statusHeight, paddingRight, paddingBottom);
			ViewGroup.LayoutParams params = face.getLayoutParams();
			// MATCH_PARENT (-1) and WRAP_CONTENT (-2) are not above 0, so they are left unchanged;
			// adding the bar height to them would turn them into odd fixed sizes.
			if (params.height > 0) {
				params.height += statusHeight;
			}
			face.setLayoutParams(params);
		}
		return view;
	}

	/**
	 * 加载视图
	 */
	@Override
	protected void a(com.andframe.activity.a.e activity, com.andframe.feature.a_2 feature) {

		// notifyIconSize stays 0 until this line. It sets the drawable bounds in both
		// NotifyCheckTask and onClick, so it is read before the tasks below start.
		notifyIconSize = getResources().getDimensionPixelOffset(R.dimen.convenience_notify_w);

		// Every view is bound before the tasks below start, because their result steps write to
		// these fields.
		backgroundView = c(R.id.convenience_bg);
		notifyView = c(R.id.convenience_notify);
		cityView = c(R.id.convenience_city);
		dateView = c(R.id.convenience_maindate);
		mainIconView = c(R.id.convenience_mainicon);
		mainTemperatureView = c(R.id.convenience_maintemperature);
		mainWeatherView = c(R.id.convenience_mainweather);
		mainWindView = c(R.id.convenience_mainwind);
		otherDate1View = c(R.id.convenience_otherdate1);
		otherIcon1View = c(R.id.convenience_othericon1);
		otherTemperature1View = c(R.id.convenience_othertemperature1);
		otherWeather1View = c(R.id.convenience_otherweather1);
		otherWind1View = c(R.id.convenience_otherwind1);
		otherDate2View = c(R.id.convenience_otherdate2);
		otherIcon2View = c(R.id.convenience_othericon2);
		otherTemperature2View = c(R.id.convenience_othertemperature2);
		otherWeather2View = c(R.id.convenience_otherweather2);
		otherWind2View = c(R.id.convenience_otherwind2);

		cityView.setOnClickListener(this);
		notifyView.setOnClickListener(this);

		// 加载天气数据，之后按它得出的地区获取最新天气数据
		a(new WeatherLoadTask(this));
		// 获取最新通知数据
		a(new NotifyCheckTask(this));

	}

	/**
	 * 拉取远程天气数据并保存
	 * @throws JSONException
	 */
	public void refreshWeather(String locationId) throws JSONException {
		// Runs inside WeatherFetchTask's background step. fetchedWeather is replaced before the
		// merge below, and that replacement is what WeatherFetchTask later displays.
		fetchedWeather = ApiFactory.weatherApi().getWeatherByLocationID(locationId);

		// 远程拉取的天气数据中的天气图标、天气描述、风向、风力，如果为空则从原有数据中获取
		if (savedWeather != null && savedWeather.weather.f.f0.subSequence(0, 8).equals(
				fetchedWeather.weather.f.f0.subSequence(0, 8))) {
			// The merge runs only when the first eight characters of f0 match between the saved
			// and fetched copies. At each index, any of fa, fb, fc, fd, fg or fh that arrives as
			// "" takes the saved value, so a blank fa with a saved "01" becomes "01". Null values
			// are not matched by "".equals and stay null. The loop runs over the size of the saved
			// list.
			for (int i = 0; i < savedWeather.weather.f.f1.size(); i++) {
				if ("".equals(fetchedWeather.weather.f.f1.get(i).fa)) {
					fetchedWeather.weather.f.f1.get(i).fa = savedWeather.weather.f.f1.get(i).fa;
				}
				if ("".equals(fetchedWeather.weather.f.f1.get(i).fb)) {
					fetchedWeather.weather.f.f1.get(i).fb = savedWeather.weather.f.f1.get(i).fb;
				}
				if ("".equals(fetchedWeather.weather.f.f1.get(i).fc)) {
					fetchedWeather.weather.f.f1.get(i).fc = savedWeather.weather.f.f1.get(i).fc;
				}
				if ("".equals(fetchedWeather.weather.f.f1.get(i).fd)) {
					fetchedWeather.weather.f.f1.get(i).fd = savedWeather.weather.f.f1.get(i).fd;
				}
				if ("".equals(fetchedWeather.weather.f.f1.get(i).fg)) {
					fetchedWeather.weather.f.f1.get(i).fg = savedWeather.weather.f.f1.get(i).fg;
				}
				if ("".equals(fetchedWeather.weather.f.f1.get(i).fh)) {
					fetchedWeather.weather.f.f1.get(i).fh = savedWeather.weather.f.f1.get(i).fh;
				}
			}
		}

		// The merged result is stored under the key WeatherLoadTask reads, so filled-in values
		// carry over to the next load. savedWeather in memory is not updated here.
		settings.a("WEATHER_DATA", fetchedWeather);
	}

	/**
	 * @描述：选择地区
	 */
	@Override
	public void onLocationSelected(String selectedId) {
		// Clearing IS_SHOW lets a later promptLocationChange ask about the located city again.
		settings.a("IS_SHOW", (Object) false);
		// locationId must be set before the task is created, because WeatherFetchTask reads it
		// only when it runs.
		locationId = selectedId;
		a(new WeatherFetchTask(ConvenienceFragment.this));
	}

	/**
	 * 点击事件响应
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.convenience_city :// 天气地区选择
				// The picker opens on the location for the current locationId and reports the
				// user's choice back through onLocationSelected.
				cityDialog = new LocationPickerDialog(this, LocationManager.getLocationById(locationId));
				cityDialog.setLocationListener(this);
				cityDialog.show();
				break;
			case R.id.convenience_notify :// 用户通知
				// Opening notifications resets the icon to the plain one at notifyIconSize and
				// records the time under "NOTIFY_DATE". NotifyCheckTask compares that time with
				// the newest notification's publish date.
				Drawable drawable = getResources().getDrawable(R.drawable.icon_notify);
				drawable.setBounds(0, 0, notifyIconSize, notifyIconSize);
				notifyView.setCompoundDrawables(null, drawable, null, null);
				settings.a("NOTIFY_DATE", (Object) new Date());
				a(NotifyActivity.class);
				break;
		}
	}

	@Override
	public void p() {
		super.p();
	}

}
