/*
 * Submits feedback text. The one-argument overload sends empty uid and token through the
 * three-argument one, which posts the body through postVoid and returns nothing.
 */
package com.brimetro.cpnews.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SuggestApi extends BaseApi {

    /**
     * 添加意见反馈
     */
    public void addSuggest(String sugContent) throws JSONException {
        addSuggest(sugContent, "", "");
    }

    public void addSuggest(String sugContent, String uid, String token) throws JSONException {
        JSONObject postObject = new JSONObject();
        postObject.put("sugContent", sugContent);
        postObject.put("uid", uid);
        postObject.put("token", token);
        postVoid("/suggest/addSuggest", postObject);
    }

}
