/*
 * Wraps the column endpoints: fetching all columns, fetching a user's columns and saving a user's
 * column order. Each method builds a JSON body, adding uid and token where the user matters, and
 * posts it through the BaseApi helpers. Those helpers either map a list reply onto Column objects
 * or ignore the reply.
 */
package com.brimetro.cpnews.api;

import com.brimetro.cpnews.model.receive.Column;
import com.brimetro.cpnews.model.send.SubColumnSend;
import com.brimetro.cpnews.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ColumnApi extends BaseApi {

    /**
     * 获取全部栏目
     */
    public List<Column> fetchColumns() throws JSONException {
        return postForList("/column/getColumnList", Column.class, null);
    }

    /**
     * 获取用户栏目
     */
    public List<Column> fetchUserColumns(String uid, String token) throws JSONException {
        JSONObject postObject = new JSONObject();
        postObject.put("uid", uid);
        postObject.put("token", token);
        return postForList("/userColumn/getUserColumnList", Column.class, postObject);
    }

    /**
     * 保存用户栏目，顺序即列表顺序
     */
    public void saveUserColumns(String uid, String token, List<Column> columns) throws JSONException {
        // The list position becomes each column's index, so columns [A, B, C] are sent with
        // indexes 0, 1 and 2; the caller's order is the order that is saved.
        List<SubColumnSend> sends = new ArrayList<SubColumnSend>();
        for (int i = 0; i < columns.size(); i++) {
            SubColumnSend send = new SubColumnSend();
            send.uid = uid;
            send.columnID = columns.get(i).columnID;
            send.index = i;
            sends.add(send);
        }
        JSONObject postObject = new JSONObject();
        postObject.put("uid", uid);
        postObject.put("token", token);
        // The list is serialized with the shared Gson instance and then parsed back into a
        // JSONArray, so it nests in the body as an array rather than as a quoted string.
        postObject.put("columns", new JSONArray(JsonHelper.getGson().toJson(sends)));
        postVoid("/userColumn/saveUserColumns", postObject);
    }
}
