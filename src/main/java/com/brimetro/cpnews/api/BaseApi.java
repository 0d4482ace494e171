/*
 * HTTP base for the API classes. Each post variant turns its argument into a JSON body, call sends
 * it to the server path and unwraps the reply envelope, and toObject or JsonHelper turn the result
 * into model objects. A reply whose status is not ok becomes a ServerException carrying a parsed
 * ServerError, and a network failure becomes a RuntimeException. The JSONObject overloads declare
 * JSONException, while the Object overloads rethrow it unchecked. The server address is read from
 * a system property on every request.
 */
package com.brimetro.cpnews.api;

import com.brimetro.cpnews.model.receive.ServerError;
import com.brimetro.cpnews.model.utils.NewsDeal;
import com.brimetro.cpnews.util.JsonHelper;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 向服务器 POST JSON 并读取其回复 {"status":"ok","result":...}；
 * 其他状态时 result 为 ServerError，以 ServerException 抛出。
 */
public class BaseApi {

    /** 服务器地址的设置（系统属性名） */
    public static final String SERVER_PROPERTY = "cpnews.server";
    /** 服务器默认地址 */
    public static final String DEFAULT_SERVER = "http://api.example:8889";

    /** 服务器地址：请求、新闻/现场页面和七牛上传都由它而来 */
    public static String getServerUrl() {
        // Not cached, so setting the property at runtime affects the next request and the next
        // upload configuration.
        return System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
    }

    /**
     * 七牛上传配置：默认地址时用七牛 SDK 自己的上传域名，否则上传到所设服务器。
     */
    public static Configuration getUploadConfiguration() {
        Configuration.Builder builder = new Configuration.Builder();
        // Only a non-default address changes the zone; the default address keeps the SDK's
        // built-in upload hosts.
        if (!DEFAULT_SERVER.equals(getServerUrl())) {
            URI uri = URI.create(getServerUrl());
            // Only host and port are kept, so the scheme and any path in the server address do not
            // reach the upload zone.
            builder.zone(new FixedZone(new String[]{uri.getHost() + ":" + uri.getPort()}));
        }
        return builder.build();
    }

    protected Object post(String path, JSONObject postObject) throws JSONException {
        // A null object sends no body at all rather than the text null.
        return call(path, postObject == null ? null : postObject.toString());
    }

    protected void postVoid(String path, JSONObject postObject) throws JSONException {
        // The result is dropped, but call still throws on a reply whose status is not ok.
        post(path, postObject);
    }

    /** 发送对象（转成 JSON）或 JSON 文本 */
    protected void postVoid(String path, Object send) {
        try {
            call(path, toText(send));
        } catch (JSONException e) {
            // JSONException is checked, and sneakyThrow lets it leave this undeclared overload
            // unchanged.
            throw sneakyThrow(e);
        }
    }

    protected <T> T postForObject(String path, Class<T> clazz, JSONObject postObject) throws JSONException {
        return toObject(post(path, postObject), clazz);
    }

    /** 发送对象（转成 JSON）或 JSON 文本 */
    protected <T> T postForObject(String path, Class<T> clazz, Object send) {
        // A bare null argument is ambiguous with the JSONObject overload, which is more specific,
        // so callers cast it to Object, as AdvertApi does, to reach this one.
        try {
            return toObject(call(path, toText(send)), clazz);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    protected <T> List<T> postForList(String path, Class<T> clazz, JSONObject postObject) throws JSONException {
        Object result = post(path, postObject);
        // A missing result, a JSON null or an object all give null rather than an empty list. An
        // array's text is parsed again by JsonHelper.
        if (!(result instanceof JSONArray)) {
            return null;
        }
        return JsonHelper.parseList(result.toString(), clazz);
    }

    private static String toText(Object send) {
        // A String is sent as it is, taken to be JSON already. null stays null, so request writes
        // no body.
        if (send == null || send instanceof String) {
            return (String) send;
        }
        return JsonHelper.getGson().toJson(send);
    }

    private static <T> T toObject(Object result, Class<T> clazz) {
        // A missing result and an explicit JSON null both map to null before any parsing.
        if (result == null || result == JSONObject.NULL) {
            return null;
        }
        return JsonHelper.fromJson(result.toString(), clazz);
    }

    /** 发送请求，返回回复中的 result */
    private Object call(String path, String body) throws JSONException {
        String text;
        try {
            text = request(path, body);
        } catch (IOException e) {
            // IO failures are wrapped unchecked, so callers never see IOException itself.
            throw new RuntimeException("网络连接失败", e);
        }
        // A reply that is not JSON throws JSONException here, before the status is checked.
        JSONObject reply = new JSONObject(text);
        Object result = reply.opt(NewsDeal.RESULT);
        if (!NewsDeal.STATUS_OK.equals(reply.optString(NewsDeal.STATUS))) {
            // A result that is not an object, for example a plain error string or a missing
            // result, yields an empty ServerError.
            ServerError error = result instanceof JSONObject
                    ? JsonHelper.fromJson(result.toString(), ServerError.class) : new ServerError();
            throw new ServerException(error);
        }
        return result;
    }

    private String request(String path, String body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(getServerUrl() + path).openConnection();
        try {
            // 10000 ms to connect and 30000 ms per read.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=" + NewsDeal.CHARSET);
            // The output stream is opened even when body is null, so the POST goes out with an
            // empty body.
            OutputStream out = conn.getOutputStream();
            if (body != null) {
                out.write(body.getBytes(NewsDeal.CHARSET));
            }
            out.close();
            // For codes 400 and above the error stream is read, so the server's JSON error
            // envelope still reaches call. If that stream is missing, an IOException with the code
            // is thrown.
            InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
            if (in == null) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads 4096-byte chunks until read reports no more bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            // Decoded with the same NewsDeal.CHARSET used for the request body.
            return bytes.toString(NewsDeal.CHARSET);
        } finally {
            // In finally, so the connection is disconnected on both success and failure.
            conn.disconnect();
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at runtime and the original
        // exception is thrown. The RuntimeException return type only lets callers write throw.
        throw (T) throwable;
    }
}
