/*
 * Wraps the account endpoints. Login, registration, third-party login and profile updates return
 * model objects through postForObject, while validateUser reads its answer from whether postVoid
 * throws.
 */
package com.brimetro.cpnews.api;

import com.brimetro.cpnews.model.User;
import com.brimetro.cpnews.model.UserInfo;
import com.brimetro.cpnews.model.send.OauthUserSend;
import com.brimetro.cpnews.model.send.UserInfoSend;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApi extends BaseApi {

    public User oauthLogin(OauthUserSend oauthUser) {
        // The send object goes straight in as the body, with no JSONObject built here.
        return postForObject("/user/oauthLogin", User.class, oauthUser);
    }

    /**
     * 注册用户
     *
     * @throws JSONException
     */
    public User register(String name, String pwd) throws JSONException {
        return register(name, pwd, "");
    }

    public User register(String name, String pwd, String location) throws JSONException {
        JSONObject postObject = new JSONObject();
        postObject.put("name", name);
        postObject.put("pwd", pwd);
        // Every registration sends the fixed terminalID "3"; the two-argument overload sends an
        // empty location.
        postObject.put("terminalID", "3");
        postObject.put("location", location);
        return postForObject("/user/register", User.class, postObject);
    }

    /**
     * 修改用户信息
     */
    public UserInfo updateUserInfo(UserInfoSend userInfo) {
        return postForObject("/user/updateUserInfo", UserInfo.class, userInfo);
    }

    /**
     * 验证用户名是否存在,true 存在
     *
     * @throws JSONException
     */
    public boolean validateUser(String name) throws JSONException {
        JSONObject postObject = new JSONObject();
        postObject.put("name", name);
        try {
            // Completion of postVoid yields true and a ServerException yields false; any other
            // exception, JSONException included, propagates.
            postVoid("/user/valiateUser", postObject);
            return true;
        } catch (ServerException e) {
        }
        return false;
    }

    public User login(String name, String pwd) throws JSONException {
        JSONObject postObject = new JSONObject();
        postObject.put("name", name);
        postObject.put("pwd", pwd);
        return postForObject("/user/login", User.class, postObject);
    }
}
