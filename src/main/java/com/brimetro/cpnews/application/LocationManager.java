/*
 * Holds the selectable locations in a static list and a preferences store, and works out the
 * current city and the selected location. refreshLocations loads the list from prefs or from a
 * built-in JSON of ten entries and, after the day check, also posts LocationRefreshTask, which can
 * replace the list later. getSelectedLocation uses the saved choice and otherwise matches the
 * current city against location names. ColumnManager uses that result to decide whether to show
 * LOCATION.
 */
package com.brimetro.cpnews.application;

import com.brimetro.cpnews.model.GZLocation;
import com.brimetro.cpnews.util.JsonHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class LocationManager {

	/** 数据 */
	static List<GZLocation> locations = new ArrayList<>();

	/** 根据 locationId 获取地点 */
	public static GZLocation getLocationById(String locationId){
		Iterator<GZLocation> iterator = locations.iterator();
		while (iterator.hasNext()) {
			GZLocation location = iterator.next();
			// The first match wins, and a null locationId never matches.
			if (location.locationID.equals(locationId)){
				return location;
			}
		}
		return null;
	}

	/** 获取当前城市 */
	public static String getCurrentCity() {
		if (AddressInfo.isLoaded()) {
			String city = com.andframe.m.b.a.a(AddressInfo.parseCity());
			// Text up to and including 省 is dropped, then a trailing 市, so 贵州省遵义市 becomes 遵义.
			int index = city.indexOf("省");
			if (index >= 0 && index < city.length()) {
				city = city.substring(index + 1);
				if (city.endsWith("市")) {
					city = city.substring(0, city.length() - 1);
				}
			} else if (city.endsWith("市")) {
				city = city.substring(0, city.length() - 1);
			} else if (city.length() >= 5) {
				return getSavedCity();
			}
			getPrefs().a("KEY_LOACTION_CITY", (Object) city);
			return city;
		}
		return getSavedCity();
	}

	/** 获取已保存的当前城市 */
	public static String getSavedCity() {
		String savedCity = getPrefs().a("KEY_LOACTION_CITY", (String) null);
		if (savedCity == null) {
			// With nothing saved yet, the literal 贵阳 is the fallback.
			savedCity = "贵阳";
		}
		return savedCity;
	}

	/** 保存所选的位置*/
	public static void saveSelectedLocation(String locationId) {
		for (GZLocation location : locations) {
			// There is no break, so with duplicate ids the last match is saved, and an unknown id
			// writes nothing.
			if (location.locationID.equals(locationId)){
				getPrefs().a("KEY_GZLOCATION", location);
			}
		}
	}

	/** 刷新 */
	public static void refreshLocations() {
		com.andframe.d.e prefs = getPrefs();
		// The timestamp is replaced before comparing. A first run compares against Date(0), so it
		// always posts the refresh.
		Date lastDate = prefs.a("KEY_LASTRUNTIME", new Date(0));
		prefs.a("KEY_LASTRUNTIME", (Object) new Date());
		com.andframe.i.b.a lastRun = new com.andframe.i.b.a(lastDate.getTime());
		com.andframe.i.b.a thisRun = new com.andframe.i.b.a(new Date().getTime());
		// 上次运行与本次相差一天以上时从服务器刷新地点信息
		if (thisRun.a() - lastRun.a() >= 1) {
			Application.postTask(new LocationRefreshTask());
		}
		// This runs right after posting, so locations first comes from prefs or the built-in list,
		// and LocationRefreshTask may replace it afterwards.
		locations = loadLocations();
	}
	
	/** 获取 */
	public static List<GZLocation> getLocations(){
		// Returns a copy, so callers cannot change the shared list.
		return new ArrayList<>(locations);
	}

	/** 加载 */
	protected static List<GZLocation> loadLocations() {
		List<GZLocation> list = getPrefs().b("KEY_GZLOCATIONLIST",GZLocation.class);
		if (com.andframe.m.b.b.a(list)){
			try {
				String json = "[{\"description\":\"不限\",\"locationID\":\"0\",\"locationName\":\"不限\"},"+
							"{\"description\":\"贵阳市\",\"locationID\":\"1\",\"locationName\":\"贵阳市\"},"+
							"{\"description\":\"黔东南苗族侗族自治州\",\"locationID\":\"2\",\"locationName\":\"黔东南苗族侗族自治州\"},"+
							"{\"description\":\"黔南布依族苗族自治州\",\"locationID\":\"3\",\"locationName\":\"黔南布依族苗族自治州\"},"+
							"{\"description\":\"遵义市\",\"locationID\":\"4\",\"locationName\":\"遵义市\"},"+
							"{\"description\":\"铜仁地区\",\"locationID\":\"5\",\"locationName\":\"铜仁地区\"},"+
							"{\"description\":\"毕节地区\",\"locationID\":\"6\",\"locationName\":\"毕节地区\"},"+
							"{\"description\":\"黔西南布依族苗族自治州\",\"locationID\":\"7\",\"locationName\":\"黔西南布依族苗族自治州\"},"+
							"{\"description\":\"安顺市\",\"locationID\":\"8\",\"locationName\":\"安顺市\"},"+
							"{\"description\":\"六盘水市\",\"locationID\":\"9\",\"locationName\":\"六盘水市\"}]";
				list = JsonHelper.parseList(json, GZLocation.class);
			} catch (Exception e) {
				e.printStackTrace();
				list = locations;
			}
		}
		return list;
	}

	/** 获取已经选择的位置*/
	public static GZLocation getSelectedLocation(){
	    GZLocation location = getPrefs().b("KEY_GZLOCATION", null, GZLocation.class);
		if (location==null){
			location = findLocationByCity();
		}
		return location;
	}

	/** 查找和城市类似的地点*/
	public static GZLocation findLocationByCity(){
		String city = getCurrentCity();
		Iterator<GZLocation> iterator = locations.iterator();
		while (iterator.hasNext()) {
			GZLocation location = iterator.next();
			// Order matters: with the built-in list, 贵阳 matches id 1. An empty city matches the
			// first entry, since indexOf of an empty string is 0.
			if (location.locationName.indexOf(city) >= 0){
				return location;
			}
		}
		return null;
	}

	static com.andframe.d.e getPrefs() {
		return com.andframe.d.e.a("LocationManager");
	}
}
