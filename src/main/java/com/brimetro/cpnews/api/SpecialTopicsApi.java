/*
 * Fetches one special topic: topicID, uid and token go into a JSONObject posted to the
 * getSpecialTopics path, and postForObject maps the response to SpecialTopics.
 */
package com.brimetro.cpnews.api;

import com.brimetro.cpnews.model.SpecialTopics;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecialTopicsApi extends BaseApi {

    /**
     * 返回具体专题新闻
     */
    public SpecialTopics getSpecialTopics(String topicID, String uid, String token) throws JSONException {
        final JSONObject postObject = new JSONObject();
        postObject.put("topicID", topicID);
        postObject.put("uid", uid);
        postObject.put("token", token);
        return postForObject("/specialTopic/getSpecialTopics", SpecialTopics.class, postObject);
    }
}
