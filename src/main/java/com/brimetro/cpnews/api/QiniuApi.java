/*
 * Wraps the image-storage endpoints: two methods fetch upload tokens as QiniuToken objects and two
 * delete stored images by URI. Each posts a JSONObject carrying uid and token through the
 * inherited helpers.
 */
package com.brimetro.cpnews.api;

import com.brimetro.cpnews.model.QiniuToken;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QiniuApi extends BaseApi {
    /**
     * 获取iTalk图片的Qiniu上传凭证
     */
    public QiniuToken getITalkImageToken(String uid, String token) throws JSONException {
        JSONObject postObject = new JSONObject();
        postObject.put("uid", uid);
        postObject.put("token", token);
        return postForObject("/qiniu/getITalkImageToken", QiniuToken.class, postObject);
    }

    public void deleteImages(String uid, String token, List<String> uris) throws JSONException {
        // Defaults the bucket to profileImage.
        deleteImages(uid, token, uris, "profileImage");
    }

    /**
     * 删除images
     *
     * @param uris  image url
     */
    public void deleteImages(String uid, String token, List<String> uris, String bucket) throws JSONException {
        JSONObject postObject = new JSONObject();
        postObject.put("uid", uid);
        postObject.put("token", token);
        // The list is serialized with Gson and parsed back into a JSONArray. A null list turns
        // into the text null, which JSONArray rejects with JSONException.
        postObject.put("uris", new JSONArray(new Gson().toJson(uris)));
        postObject.put("bucket", bucket);
        postVoid("/qiniu/deleteImageByUris", postObject);
    }

    public QiniuToken getProfileImageToken(String uid, String token) throws JSONException {
        JSONObject postObject = new JSONObject();
        postObject.put("uid", uid);
        postObject.put("token", token);
        return postForObject("/qiniu/getProfileImageToken", QiniuToken.class, postObject);
    }
}
