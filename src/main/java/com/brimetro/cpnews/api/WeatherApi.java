/*
 * Fetches the forecast for a location ID. The one-argument overload sends empty uid and token
 * through the three-argument one, which posts the JSONObject and maps the reply to WeatherInfo via
 * postForObject.
 */
package com.brimetro.cpnews.api;

import com.brimetro.cpnews.model.WeatherInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherApi extends BaseApi {

    /**
     * 通过地址ID获取天气预报
     *
     * @throws JSONException
     */
    public WeatherInfo getWeatherByLocationID(String locationID) throws JSONException {
        return getWeatherByLocationID(locationID, "", "");
    }

    public WeatherInfo getWeatherByLocationID(String locationID, String uid, String token) throws JSONException {
        JSONObject postObject = new JSONObject();
        postObject.put("locationID", locationID);
        postObject.put("uid", uid);
        postObject.put("token", token);
        return postForObject("/weather/getWeatherByLocationID", WeatherInfo.class, postObject);
    }

}
