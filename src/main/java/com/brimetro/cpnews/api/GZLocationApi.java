/*
 * Fetches the location list by passing a null body to postForList with GZLocation as the element
 * class.
 */
package com.brimetro.cpnews.api;

import com.brimetro.cpnews.model.GZLocation;

import java.util.List;

import org.json.JSONException;

public class GZLocationApi extends BaseApi {
    public List<GZLocation> getGZLocationList() throws JSONException {
        return postForList("/gzLocation/getGZLocationList", GZLocation.class, null);
    }
}
