/*
 * Stand-in for the app's own server, which cannot be had: the JSON API at http://api.example:8889
 * that the Api classes in com.brimetro.cpnews.api post to (replies {"status":"ok","result":...},
 * errors {"status":"error","result":{"errorCode":...,"errorMessage":...}}), the news, scene and
 * advert web pages the app opens, and Qiniu's form upload service with the hosting of the
 * uploaded files (upload tokens are signed and checked here).
 * Users, tokens, columns, favorites, follows, likes, scenes, suggestions and uploads are kept in
 * memory; the content (columns, news, topics, locations, weather, notifications, adverts, scenes,
 * placeholder images) is read from content.json beside this file. "{base}" in it stands for this
 * server's own address, so every image and page URL points back here.
 * Started on a loopback port: AppServer.start(0) picks a free one.
 */
package appserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class AppServer {

    private static final long TOKEN_LIFE = 30L * 24 * 3600 * 1000;
    private static final long UPLOAD_TOKEN_LIFE = 3600;
    private static final String ACCESS_KEY = "standin";

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final String base;
    private final byte[] uploadSecret = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);
    private final Map<String, Route> routes = new HashMap<>();

    // content
    private final JsonObject images;
    private final List<JsonObject> columns, locations, news, topics, notifications;
    private final Map<String, JsonObject> sceneUsers = new HashMap<>();
    private final JsonObject weather, adverts;
    private final Map<String, Integer> advertTurns = new HashMap<>();

    // state
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, List<String>> userColumns = new HashMap<>();
    private final List<JsonObject> scenes = new ArrayList<>();
    private final List<JsonObject> follows = new ArrayList<>();
    private final List<JsonObject> newsFavorites = new ArrayList<>();
    private final List<JsonObject> sceneFavorites = new ArrayList<>();
    private final List<JsonObject> suggestions = new ArrayList<>();
    private final Map<String, String> uploadTokens = new HashMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private int sequence = 0;

    private interface Route {
        JsonElement handle(JsonObject request) throws Exception;
    }

    private static final class Session {
        final String token = UUID.randomUUID().toString().replace("-", "");
        final String uid;
        final long expires;

        Session(String uid, long expires) {
            this.uid = uid;
            this.expires = expires;
        }
    }

    private static final class StoredFile {
        final byte[] data;
        final String type;
        final String owner;

        StoredFile(byte[] data, String type, String owner) {
            this.data = data;
            this.type = type;
            this.owner = owner;
        }
    }

    /** An error reply: {"status":"error","result":{"errorCode":code,"errorMessage":message}}. */
    private static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static AppServer start(int port) throws IOException {
        return new AppServer(port);
    }

    private AppServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        // the content file beside this source, relative to the project root
        String text = new String(Files.readAllBytes(Paths.get("stubs/appserver/content.json")), StandardCharsets.UTF_8);
        JsonObject content = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        images = content.getAsJsonObject("images");
        columns = list(content, "columns");
        locations = list(content, "locations");
        news = list(content, "news");
        topics = list(content, "topics");
        notifications = list(content, "notifications");
        for (JsonObject user : list(content, "sceneUsers")) {
            sceneUsers.put(str(user, "uid"), user);
        }
        scenes.addAll(list(content, "scenes"));
        weather = content.getAsJsonObject("weather");
        adverts = content.getAsJsonObject("adverts");
        for (List<JsonObject> items : Arrays.asList(news, topics, notifications, scenes)) {
            for (JsonObject item : items) {
                for (String field : Arrays.asList("publicDate", "notifyDate")) {
                    if (item.has(field)) {
                        item.addProperty(field, parseDate(str(item, field)));
                    }
                }
            }
        }
        addRoutes();
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "app-server");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
    }

    public String getUrl() {
        return base;
    }

    /** The suggestions received so far: sugID, uid, sugContent, sugDate. */
    public synchronized List<JsonObject> getSuggestions() {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject suggestion : suggestions) {
            copy.add(suggestion.deepCopy());
        }
        return copy;
    }

    private void addRoutes() {
        // 用户
        routes.put("/user/register", this::register);
        routes.put("/user/login", this::login);
        routes.put("/user/valiateUser", this::validateUser);
        routes.put("/user/oauthLogin", this::oauthLogin);
        routes.put("/user/updateUserInfo", this::updateUserInfo);
        // 栏目
        routes.put("/column/getColumnList", r -> columnViews(allColumnIds()));
        routes.put("/userColumn/getUserColumnList", this::getUserColumns);
        routes.put("/userColumn/saveUserColumns", this::saveUserColumns);
        // 新闻
        routes.put("/news/getTopRecommendNewsList", r -> newsViews(filterNews(n -> bool(n, "recommend") && bool(n, "top")), null));
        routes.put("/news/getRecommendNewsList", r -> newsViews(filterNews(n -> bool(n, "recommend")), r));
        routes.put("/news/getTopNewsListByColumnID",
                r -> newsViews(filterNews(n -> str(n, "columnID").equals(str(r, "columnID")) && bool(n, "top")), null));
        routes.put("/news/getNewsListByColumnID", r -> newsViews(filterNews(n -> str(n, "columnID").equals(str(r, "columnID"))), r));
        routes.put("/news/getLocationNewsList", r -> newsViews(filterNews(
                n -> "0".equals(str(r, "locationID")) || str(n, "locationID").equals(str(r, "locationID"))), r));
        routes.put("/news/getNewsInfo", this::getNewsInfo);
        routes.put("/specialTopic/getSpecialTopics", this::getSpecialTopic);
        routes.put("/gzLocation/getGZLocationList", r -> GSON.toJsonTree(locations));
        routes.put("/notify/getNotificationList", this::getNotifications);
        routes.put("/weather/getWeatherByLocationID", this::getWeather);
        // 广告
        routes.put("/advert/getNewsListAdvert", r -> advert("list", 1));
        routes.put("/advert/getNewsDetailAdvert", r -> advert("detail", 2));
        routes.put("/advert/getOpenScreenAdvert", r -> advert("openScreen", 0));
        // 关注
        routes.put("/followNews/addUserFollowNews", this::addFollow);
        routes.put("/followNews/newsIsFollow", this::isFollow);
        routes.put("/followNews/getUserFollowList", this::getFollowList);
        routes.put("/followNews/getFollowRelatedList", this::getFollowRelatedList);
        routes.put("/followNews/deleteUserFollowNews", this::deleteFollow);
        // 收藏
        routes.put("/favoriteNews/addUserFavoriteNews", this::addFavoriteNews);
        routes.put("/favoriteNews/newsIsFavorite", this::isFavoriteNews);
        routes.put("/favoriteNews/getUserFavoriteNewsList", this::getFavoriteNews);
        routes.put("/favoriteNews/deleteUserFavoriteNews", this::deleteFavoriteNews);
        routes.put("/favoriteScene/addUserFavoriteScene", this::addFavoriteScene);
        routes.put("/favoriteScene/sceneIsFavorite", this::isFavoriteScene);
        routes.put("/favoriteScene/getUserFavoriteSceneList", this::getFavoriteScenes);
        routes.put("/favoriteScene/deleteUserFavoriteScene", this::deleteFavoriteScene);
        // 现场、点赞、建议
        routes.put("/seeScenNews/getSeeSceneList", this::getSceneList);
        routes.put("/seeScenNews/getSeeSceneInfo", this::getSceneInfo);
        routes.put("/seeScenNews/addSeeScene", this::addScene);
        routes.put("/userAttitude/addUserAttitude", this::addAttitude);
        routes.put("/suggest/addSuggest", this::addSuggest);
        // 七牛
        routes.put("/qiniu/getITalkImageToken", r -> uploadToken(r, "italkImage"));
        routes.put("/qiniu/getProfileImageToken", r -> uploadToken(r, "profileImage"));
        routes.put("/qiniu/deleteImageByUris", this::deleteImages);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            if ("/".equals(path) && "POST".equals(exchange.getRequestMethod())) {
                qiniuUpload(exchange, body);
            } else if (path.startsWith("/images/")) {
                serveImage(exchange, path.substring("/images/".length()));
            } else if (path.startsWith("/files/")) {
                serveFile(exchange, path.substring("/files/".length()));
            } else if (path.startsWith("/newsWeb/getNewsByNewsID/")) {
                sendHtml(exchange, newsPage(path.substring("/newsWeb/getNewsByNewsID/".length())));
            } else if (path.startsWith("/sceneWeb/getSeeScenBySnID/")) {
                sendHtml(exchange, scenePage(path.substring("/sceneWeb/getSeeScenBySnID/".length())));
            } else if (path.startsWith("/advertWeb/getAdvertByID/")) {
                sendHtml(exchange, advertPage(path.substring("/advertWeb/getAdvertByID/".length())));
            } else {
                api(exchange, path, body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void api(HttpExchange exchange, String path, byte[] body) throws IOException {
        JsonObject reply = new JsonObject();
        int status = 200;
        Route route = routes.get(path);
        try {
            if (route == null) {
                status = 404;
                throw new Fail("10001", "没有这个接口: " + path);
            }
            JsonObject request;
            try {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                request = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail("10004", "json 异常");
            }
            JsonElement result;
            synchronized (this) {
                result = route.handle(request);
            }
            reply.addProperty("status", "ok");
            reply.add("result", result == null ? JsonNull.INSTANCE : result);
        } catch (Fail fail) {
            reply.addProperty("status", "error");
            reply.add("result", error(fail.code, fail.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply.addProperty("status", "error");
            reply.add("result", error("10001", "系统异常"));
        }
        send(exchange, status, "application/json; charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject error(String code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("errorCode", code);
        error.addProperty("errorMessage", message);
        return error;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        }
    }

    private static void sendHtml(HttpExchange exchange, String html) throws IOException {
        send(exchange, html == null ? 404 : 200, "text/html; charset=UTF-8",
                (html == null ? page("找不到页面", "<p>内容不存在或已经下线。</p>") : html).getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    // ---------------------------------------------------------------- users

    private JsonElement register(JsonObject r) {
        String name = str(r, "name").trim();
        if (name.isEmpty() || str(r, "pwd").isEmpty()) {
            throw new Fail("40003", "用户名和密码不能为空");
        }
        if (findUserByName(name) != null) {
            throw new Fail("40002", "用户已经存在");
        }
        JsonObject user = newUser();
        user.addProperty("name", name);
        user.addProperty("pwd", str(r, "pwd"));
        user.addProperty("terminalID", str(r, "terminalID"));
        user.addProperty("location", str(r, "location"));
        return userView(user, newSession(user));
    }

    private JsonElement login(JsonObject r) {
        JsonObject user = findUserByName(str(r, "name").trim());
        if (user == null || !user.has("pwd")) {
            throw new Fail("40004", "用户不存在");
        }
        if (!str(r, "pwd").equals(str(user, "pwd"))) {
            throw new Fail("40004", "密码错误");
        }
        return userView(user, newSession(user));
    }

    /** ok when the name is taken, an error when it is free. */
    private JsonElement validateUser(JsonObject r) {
        if (findUserByName(str(r, "name").trim()) == null) {
            throw new Fail("40007", "用户不存在");
        }
        return null;
    }

    private JsonElement oauthLogin(JsonObject r) {
        String platform = str(r, "platformID");
        String platformUid = str(r, "platformUid");
        if (platform.isEmpty() || platformUid.isEmpty()) {
            throw new Fail("40005", "第三方登陆错误");
        }
        JsonObject user = null;
        for (JsonObject u : users.values()) {
            if (platform.equals(str(u, "platformID")) && platformUid.equals(str(u, "platformUid"))) {
                user = u;
            }
        }
        if (user == null) {
            user = newUser();
            for (String field : Arrays.asList("platformID", "platformUid", "nickName", "profileImageUrl",
                    "locationID", "location", "terminalID")) {
                user.addProperty(field, str(r, field));
            }
        }
        return userView(user, newSession(user));
    }

    private JsonElement updateUserInfo(JsonObject r) {
        JsonObject user = requireUser(r);
        for (String field : Arrays.asList("nickName", "profileImageUrl", "qqNum", "email", "tel", "locationID", "location")) {
            if (r.has(field) && !r.get(field).isJsonNull()) {
                user.addProperty(field, str(r, field));
            }
        }
        return userView(user, null);
    }

    private JsonObject newUser() {
        JsonObject user = new JsonObject();
        user.addProperty("uid", "u" + (++sequence));
        user.addProperty("registerDate", System.currentTimeMillis());
        users.put(str(user, "uid"), user);
        return user;
    }

    private Session newSession(JsonObject user) {
        Session session = new Session(str(user, "uid"), System.currentTimeMillis() + TOKEN_LIFE);
        sessions.put(session.token, session);
        return session;
    }

    private JsonObject findUserByName(String name) {
        for (JsonObject user : users.values()) {
            if (!name.isEmpty() && name.equals(str(user, "name"))) {
                return user;
            }
        }
        return null;
    }

    /** The user that uid and token name; an error when the token is missing, wrong or expired. */
    private JsonObject requireUser(JsonObject r) {
        Session session = sessions.get(str(r, "token"));
        if (session == null || !session.uid.equals(str(r, "uid")) || session.expires < System.currentTimeMillis()) {
            throw new Fail("40001", "用户未登录或登录已过期");
        }
        return users.get(session.uid);
    }

    /** requireUser when the request names a user, else null. */
    private JsonObject optionalUser(JsonObject r) {
        return str(r, "uid").isEmpty() ? null : requireUser(r);
    }

    /** User (with token) or, without a session, UserInfo. */
    private JsonObject userView(JsonObject user, Session session) {
        JsonObject view = new JsonObject();
        for (String field : Arrays.asList("uid", "name", "nickName", "profileImageUrl", "qqNum", "email", "tel",
                "locationID", "location", "terminalID", "platformID", "platformUid")) {
            view.add(field, user.has(field) ? user.get(field) : JsonNull.INSTANCE);
        }
        if (session != null) {
            // the password as the app sent it, which the app saves for its next start's login
            view.add("pwd", user.has("pwd") ? user.get("pwd") : JsonNull.INSTANCE);
            view.addProperty("token", session.token);
            view.addProperty("expiresTime", session.expires);
            view.addProperty("registerDate", formatDate(user.get("registerDate").getAsLong()));
            view.addProperty("isDel", false);
        }
        return view;
    }

    // ---------------------------------------------------------------- columns

    private List<String> allColumnIds() {
        List<String> ids = new ArrayList<>();
        for (JsonObject column : columns) {
            ids.add(str(column, "columnID"));
        }
        return ids;
    }

    private JsonArray columnViews(List<String> ids) {
        JsonArray views = new JsonArray();
        for (String id : ids) {
            JsonObject column = find(columns, "columnID", id);
            if (column != null) {
                JsonObject view = column.deepCopy();
                view.addProperty("index", views.size());
                views.add(view);
            }
        }
        return views;
    }

    private JsonElement getUserColumns(JsonObject r) {
        JsonObject user = requireUser(r);
        List<String> ids = userColumns.get(str(user, "uid"));
        return columnViews(ids != null ? ids : allColumnIds());
    }

    private JsonElement saveUserColumns(JsonObject r) {
        JsonObject user = requireUser(r);
        List<JsonObject> sent = list(r, "columns");
        sent.sort(Comparator.comparingInt(c -> c.has("index") ? c.get("index").getAsInt() : 0));
        List<String> ids = new ArrayList<>();
        for (JsonObject column : sent) {
            String id = str(column, "columnID");
            if (find(columns, "columnID", id) == null) {
                throw new Fail("50001", "栏目不存在: " + id);
            }
            if (!ids.contains(id)) {
                ids.add(id);
            }
        }
        userColumns.put(str(user, "uid"), ids);
        return null;
    }

    // ---------------------------------------------------------------- news

    private List<JsonObject> filterNews(Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : news) {
            if (test.test(item)) {
                found.add(item);
            }
        }
        newestFirst(found);
        return found;
    }

    /** News views, one page of them when a paging request is given. */
    private JsonArray newsViews(List<JsonObject> items, JsonObject paging) {
        JsonArray views = new JsonArray();
        for (JsonObject item : paging == null ? items : page(items, paging)) {
            views.add(newsView(item));
        }
        return views;
    }

    private JsonObject newsView(JsonObject item) {
        JsonObject view = new JsonObject();
        for (String field : Arrays.asList("newsID", "originName", "title", "homeImageUrl", "summary", "type")) {
            view.addProperty(field, str(item, field));
        }
        view.addProperty("publicDate", item.get("publicDate").getAsLong());
        view.addProperty("clickNum", num(item, "clickNum"));
        JsonArray homePictures = new JsonArray();
        if ("2".equals(str(item, "type"))) {
            for (JsonObject picture : list(item, "pictures")) {
                if (homePictures.size() < 3) {
                    homePictures.add(str(picture, "picUrl"));
                }
            }
        }
        view.add("homePictures", homePictures);
        String topicID = str(item, "topicID");
        boolean topic = find(topics, "topicID", topicID) != null;
        view.addProperty("topicID", topicID);
        view.addProperty("topicEntrance", topic);
        view.addProperty("topicIsPass", topic);
        return view;
    }

    private JsonObject findNews(String newsID) {
        JsonObject item = find(news, "newsID", newsID);
        if (item == null) {
            throw new Fail("60001", "新闻早已下线");
        }
        return item;
    }

    private JsonElement getNewsInfo(JsonObject r) {
        optionalUser(r);
        JsonObject item = findNews(str(r, "newsID"));
        item.addProperty("clickNum", num(item, "clickNum") + 1);
        JsonObject view = newsView(item);
        for (String field : Arrays.asList("keyword", "content", "videoUrl")) {
            view.addProperty(field, str(item, field));
        }
        view.addProperty("followNum", count(follows, "newsID", str(item, "newsID")));
        view.addProperty("favoriteNum", count(newsFavorites, "newsID", str(item, "newsID")));
        view.addProperty("shareNum", 0);
        view.add("ralateNewses", newsViews(relatedNews(item), null));
        JsonArray pictures = new JsonArray();
        for (JsonObject picture : list(item, "pictures")) {
            JsonObject p = new JsonObject();
            p.addProperty("pnid", str(item, "newsID") + "-" + pictures.size());
            p.addProperty("newsID", str(item, "newsID"));
            p.addProperty("description", str(picture, "description"));
            p.addProperty("index", pictures.size());
            p.addProperty("picUrl", str(picture, "picUrl"));
            p.addProperty("isHomepage", pictures.size() < 3);
            pictures.add(p);
        }
        view.add("pictures", pictures);
        return view;
    }

    private List<JsonObject> relatedNews(JsonObject item) {
        List<String> ids = strings(item, "related");
        return filterNews(n -> ids.contains(str(n, "newsID")));
    }

    private JsonElement getSpecialTopic(JsonObject r) {
        optionalUser(r);
        JsonObject topic = find(topics, "topicID", str(r, "topicID"));
        if (topic == null) {
            throw new Fail("60001", "专题早已下线");
        }
        topic.addProperty("clickNum", num(topic, "clickNum") + 1);
        JsonObject view = new JsonObject();
        for (String field : Arrays.asList("topicID", "topicName", "description", "topicImageUrl")) {
            view.addProperty(field, str(topic, field));
        }
        view.addProperty("publicDate", topic.get("publicDate").getAsLong());
        view.addProperty("clickNum", num(topic, "clickNum"));
        int favorites = 0;
        for (JsonObject favorite : newsFavorites) {
            if (bool(favorite, "topicFlag") && str(topic, "topicID").equals(str(favorite, "topicID"))) {
                favorites++;
            }
        }
        view.addProperty("favoriteNum", favorites);
        JsonArray newses = new JsonArray();
        for (String id : strings(topic, "newsIDs")) {
            JsonObject item = find(news, "newsID", id);
            if (item != null) {
                newses.add(newsView(item));
            }
        }
        view.add("newses", newses);
        return view;
    }

    private JsonElement getNotifications(JsonObject r) {
        List<JsonObject> items = new ArrayList<>(notifications);
        newestFirst(items);
        JsonArray views = new JsonArray();
        for (JsonObject item : page(items, r)) {
            JsonObject view = item.deepCopy();
            view.addProperty("cilckNum", num(item, "cilckNum"));
            views.add(view);
        }
        return views;
    }

    private JsonElement getWeather(JsonObject r) {
        String locationID = str(r, "locationID");
        JsonObject location = find(locations, "locationID", locationID);
        if (location == null || !weather.has(locationID)) {
            throw new Fail("10005", "获取天气信息错误");
        }
        Date now = new Date();
        String hour = new SimpleDateFormat("HH").format(now).compareTo("18") >= 0 ? "1800" : "0800";
        JsonArray days = new JsonArray();
        for (JsonElement day : weather.getAsJsonArray(locationID)) {
            String[] values = day.getAsString().split(",");
            String[] names = {"fa", "fb", "fc", "fd", "fg", "fh"};
            JsonObject forecast = new JsonObject();
            for (int i = 0; i < names.length; i++) {
                forecast.addProperty(names[i], values[i]);
            }
            days.add(forecast);
        }
        JsonObject f = new JsonObject();
        f.addProperty("f0", new SimpleDateFormat("yyyyMMdd").format(now) + hour);
        f.add("f1", days);
        JsonObject forecast = new JsonObject();
        forecast.add("f", f);
        JsonObject view = new JsonObject();
        view.addProperty("locationID", locationID);
        view.addProperty("locationName", str(location, "locationName"));
        view.add("weather", forecast);
        return view;
    }

    /** The adverts of one kind take turns; null when there is none. */
    private JsonElement advert(String kind, int location) {
        List<JsonObject> items = list(adverts, kind);
        if (items.isEmpty()) {
            return null;
        }
        int turn = advertTurns.merge(kind, 1, Integer::sum) - 1;
        JsonObject view = items.get(turn % items.size()).deepCopy();
        if (location > 0) {
            view.addProperty("location", location);
            view.addProperty("addTime", System.currentTimeMillis());
            view.addProperty("del", false);
        }
        return view;
    }

    // ---------------------------------------------------------------- follows

    private JsonElement addFollow(JsonObject r) {
        JsonObject user = requireUser(r);
        String newsID = str(r, "newsID");
        if (find(news, "newsID", newsID) == null) {
            throw new Fail("60004", "新闻添加关注错误");
        }
        return addRecord(follows, user, "folnID", "foln", "newsID", newsID);
    }

    private JsonElement isFollow(JsonObject r) {
        return idReply("folnID", findRecord(follows, requireUser(r), "newsID", str(r, "newsID")));
    }

    private JsonElement getFollowList(JsonObject r) {
        JsonArray views = new JsonArray();
        for (JsonObject follow : page(userRecords(follows, requireUser(r)), r)) {
            JsonObject item = find(news, "newsID", str(follow, "newsID"));
            if (item != null) {
                views.add(newsView(item));
            }
        }
        return views;
    }

    private JsonElement getFollowRelatedList(JsonObject r) {
        optionalUser(r);
        return newsViews(relatedNews(findNews(str(r, "newsID"))), r);
    }

    private JsonElement deleteFollow(JsonObject r) {
        removeRecord(follows, requireUser(r), "folnID", str(r, "folnID"), "60005", "新闻删除关注错误");
        return null;
    }

    // ---------------------------------------------------------------- favorites

    private JsonElement addFavoriteNews(JsonObject r) {
        JsonObject user = requireUser(r);
        String newsID = str(r, "newsID");
        if (find(news, "newsID", newsID) == null) {
            throw new Fail("60002", "新闻添加收藏错误");
        }
        JsonObject favorite = findNewsFavorite(user, newsID, bool(r, "topicFlag"));
        if (favorite == null) {
            favorite = record(newsFavorites, "favnID", "favn", user);
            favorite.addProperty("newsID", newsID);
            favorite.addProperty("topicFlag", bool(r, "topicFlag"));
            favorite.addProperty("topicID", str(r, "topicID"));
        }
        return idReply("favnID", favorite);
    }

    private JsonObject findNewsFavorite(JsonObject user, String newsID, boolean topicFlag) {
        for (JsonObject favorite : userRecords(newsFavorites, user)) {
            if (newsID.equals(str(favorite, "newsID")) && topicFlag == bool(favorite, "topicFlag")) {
                return favorite;
            }
        }
        return null;
    }

    private JsonElement isFavoriteNews(JsonObject r) {
        return idReply("favnID", findNewsFavorite(requireUser(r), str(r, "newsID"), bool(r, "topicFlag")));
    }

    private JsonElement getFavoriteNews(JsonObject r) {
        JsonArray views = new JsonArray();
        for (JsonObject favorite : page(userRecords(newsFavorites, requireUser(r)), r)) {
            JsonObject item = find(news, "newsID", str(favorite, "newsID"));
            if (item != null) {
                JsonObject view = newsView(item);
                view.addProperty("topicFlag", bool(favorite, "topicFlag"));
                view.addProperty("topicID", str(favorite, "topicID"));
                views.add(view);
            }
        }
        return views;
    }

    private JsonElement deleteFavoriteNews(JsonObject r) {
        removeRecord(newsFavorites, requireUser(r), "favnID", str(r, "favnID"), "60003", "新闻删除收藏错误");
        return null;
    }

    private JsonElement addFavoriteScene(JsonObject r) {
        JsonObject user = requireUser(r);
        String snid = str(r, "snid");
        if (find(scenes, "snid", snid) == null) {
            throw new Fail("70002", "现场新闻添加收藏错误");
        }
        return addRecord(sceneFavorites, user, "favsnID", "favsn", "snid", snid);
    }

    private JsonElement isFavoriteScene(JsonObject r) {
        return idReply("favsnID", findRecord(sceneFavorites, requireUser(r), "snid", str(r, "snid")));
    }

    private JsonElement getFavoriteScenes(JsonObject r) {
        JsonObject user = requireUser(r);
        JsonArray views = new JsonArray();
        for (JsonObject favorite : page(userRecords(sceneFavorites, user), r)) {
            JsonObject scene = find(scenes, "snid", str(favorite, "snid"));
            if (scene != null) {
                views.add(sceneView(scene, user));
            }
        }
        return views;
    }

    private JsonElement deleteFavoriteScene(JsonObject r) {
        removeRecord(sceneFavorites, requireUser(r), "favsnID", str(r, "favsnID"), "70003", "现场新闻删除收藏错误");
        return null;
    }

    // ---------------------------------------------------------------- scenes, likes, suggestions

    private JsonElement getSceneList(JsonObject r) {
        JsonObject user = optionalUser(r);
        List<JsonObject> items = new ArrayList<>(scenes);
        newestFirst(items);
        JsonArray views = new JsonArray();
        for (JsonObject scene : page(items, r)) {
            views.add(sceneView(scene, user));
        }
        return views;
    }

    private JsonElement getSceneInfo(JsonObject r) {
        JsonObject user = optionalUser(r);
        JsonObject scene = find(scenes, "snid", str(r, "snid"));
        if (scene == null) {
            throw new Fail("70004", "现场新闻早已下线");
        }
        scene.addProperty("clickNum", num(scene, "clickNum") + 1);
        return sceneView(scene, user);
    }

    private JsonElement addScene(JsonObject r) {
        JsonObject user = requireUser(r);
        List<String> pictures = bool(r, "hasPic") ? strings(r, "pictureUrls") : new ArrayList<>();
        String content = str(r, "content").trim();
        if (content.isEmpty() && pictures.isEmpty()) {
            throw new Fail("70001", "现场新闻内容不能为空");
        }
        JsonObject scene = new JsonObject();
        scene.addProperty("snid", "sn" + (++sequence));
        scene.addProperty("uid", str(user, "uid"));
        scene.addProperty("content", content);
        scene.addProperty("location", str(r, "location"));
        scene.addProperty("videoUrl", str(r, "videoUrl"));
        scene.addProperty("publicDate", System.currentTimeMillis());
        scene.add("pictureUrls", GSON.toJsonTree(pictures));
        scenes.add(scene);
        return null;
    }

    private JsonObject sceneView(JsonObject scene, JsonObject user) {
        JsonObject view = new JsonObject();
        String snid = str(scene, "snid");
        for (String field : Arrays.asList("snid", "content", "videoUrl", "location")) {
            view.addProperty(field, str(scene, field));
        }
        view.addProperty("publicDate", scene.get("publicDate").getAsLong());
        List<String> pictures = strings(scene, "pictureUrls");
        view.addProperty("hasPic", !pictures.isEmpty());
        view.addProperty("imageUrl", pictures.isEmpty() ? "" : pictures.get(0));
        JsonArray scenePictures = new JsonArray();
        for (String url : pictures) {
            JsonObject picture = new JsonObject();
            picture.addProperty("spid", snid + "-" + scenePictures.size());
            picture.addProperty("snid", snid);
            picture.addProperty("picUrl", url);
            picture.addProperty("index", scenePictures.size());
            scenePictures.add(picture);
        }
        view.add("scenePictures", scenePictures);
        view.addProperty("clickNum", num(scene, "clickNum"));
        view.addProperty("favoriteNum", count(sceneFavorites, "snid", snid));
        view.addProperty("shareNum", num(scene, "shareNum"));
        view.addProperty("attitudeNum", num(scene, "attitudeNum"));
        JsonObject favorite = user == null ? null : findRecord(sceneFavorites, user, "snid", snid);
        view.add("favsnID", favorite == null ? JsonNull.INSTANCE : favorite.get("favsnID"));
        JsonObject author = users.containsKey(str(scene, "uid")) ? users.get(str(scene, "uid")) : sceneUsers.get(str(scene, "uid"));
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("uid", str(scene, "uid"));
        userInfo.addProperty("nickName", author == null ? "" : str(author, str(author, "nickName").isEmpty() ? "name" : "nickName"));
        userInfo.addProperty("profileImageUrl", author == null ? "" : str(author, "profileImageUrl"));
        view.add("userInfo", userInfo);
        return view;
    }

    private JsonElement addAttitude(JsonObject r) {
        optionalUser(r);
        String newsID = str(r, "newsID");
        JsonObject target = "3".equals(str(r, "newsCategory")) ? find(scenes, "snid", newsID) : find(news, "newsID", newsID);
        if (target == null) {
            throw new Fail("30001", "给新闻点赞错误");
        }
        target.addProperty("attitudeNum", num(target, "attitudeNum") + 1);
        return null;
    }

    private JsonElement addSuggest(JsonObject r) {
        JsonObject user = optionalUser(r);
        String content = str(r, "sugContent").trim();
        if (content.isEmpty()) {
            throw new Fail("40009", "建议内容不能为空");
        }
        JsonObject suggestion = new JsonObject();
        suggestion.addProperty("sugID", "sug" + (++sequence));
        suggestion.addProperty("uid", user == null ? null : str(user, "uid"));
        suggestion.addProperty("sugContent", content);
        suggestion.addProperty("sugDate", System.currentTimeMillis());
        suggestions.add(suggestion);
        return null;
    }

    // ---------------------------------------------------------------- records of a user

    private JsonObject record(List<JsonObject> records, String idField, String prefix, JsonObject user) {
        JsonObject record = new JsonObject();
        record.addProperty(idField, prefix + (++sequence));
        record.addProperty("uid", str(user, "uid"));
        records.add(record);
        return record;
    }

    /** The user's record of field = value, made when there is none; replies its id. */
    private JsonObject addRecord(List<JsonObject> records, JsonObject user, String idField, String prefix,
                                 String field, String value) {
        JsonObject record = findRecord(records, user, field, value);
        if (record == null) {
            record = record(records, idField, prefix, user);
            record.addProperty(field, value);
        }
        return idReply(idField, record);
    }

    /** The user's records, newest first. */
    private static List<JsonObject> userRecords(List<JsonObject> records, JsonObject user) {
        List<JsonObject> mine = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            if (str(user, "uid").equals(str(records.get(i), "uid"))) {
                mine.add(records.get(i));
            }
        }
        return mine;
    }

    private static JsonObject findRecord(List<JsonObject> records, JsonObject user, String field, String value) {
        for (JsonObject record : userRecords(records, user)) {
            if (value.equals(str(record, field))) {
                return record;
            }
        }
        return null;
    }

    private static void removeRecord(List<JsonObject> records, JsonObject user, String idField, String id,
                                     String code, String message) {
        JsonObject record = findRecord(records, user, idField, id);
        if (record == null) {
            throw new Fail(code, message);
        }
        records.remove(record);
    }

    private static JsonObject idReply(String field, JsonObject record) {
        JsonObject reply = new JsonObject();
        reply.add(field, record == null ? JsonNull.INSTANCE : record.get(field));
        return reply;
    }

    private static int count(List<JsonObject> records, String field, String value) {
        int count = 0;
        for (JsonObject record : records) {
            if (value.equals(str(record, field))) {
                count++;
            }
        }
        return count;
    }

    // ---------------------------------------------------------------- Qiniu

    private JsonElement uploadToken(JsonObject r, String bucket) throws Exception {
        JsonObject user = requireUser(r);
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", bucket);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + UPLOAD_TOKEN_LIFE);
        String encoded = base64(GSON.toJson(policy).getBytes(StandardCharsets.UTF_8));
        String token = ACCESS_KEY + ":" + sign(encoded) + ":" + encoded;
        uploadTokens.put(token, str(user, "uid"));
        JsonObject reply = new JsonObject();
        reply.addProperty("qiniuToken", token);
        reply.addProperty("qiniuUrl", base + "/files/" + bucket + "/");
        return reply;
    }

    private JsonElement deleteImages(JsonObject r) {
        JsonObject user = requireUser(r);
        String prefix = base + "/files/" + str(r, "bucket") + "/";
        for (String uri : strings(r, "uris")) {
            if (uri.startsWith(prefix)) {
                String name = str(r, "bucket") + "/" + uri.substring(prefix.length());
                StoredFile file = files.get(name);
                if (file != null && str(user, "uid").equals(file.owner)) {
                    files.remove(name);
                }
            }
        }
        return null;
    }

    private String sign(String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(uploadSecret, "HmacSHA1"));
        return base64(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }

    private static String base64(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }

    /** Qiniu's form upload: multipart fields token, key, crc32 and file; replies {"hash","key"}. */
    private void qiniuUpload(HttpExchange exchange, byte[] body) throws Exception {
        exchange.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString().replace("-", ""));
        Map<String, Part> parts = parseMultipart(body, exchange.getRequestHeaders().getFirst("Content-Type"));
        JsonObject reply = new JsonObject();
        int status = 200;
        Part token = parts.get("token");
        Part file = parts.get("file");
        String bucket = token == null ? null : checkUploadToken(token.text());
        synchronized (this) {
            if (bucket == null) {
                status = 401;
                reply.addProperty("error", "bad token");
            } else if (bucket.isEmpty()) {
                status = 401;
                reply.addProperty("error", "expired token");
            } else if (file == null) {
                status = 400;
                reply.addProperty("error", "file is empty");
            } else {
                CRC32 crc = new CRC32();
                crc.update(file.data);
                // The hash is the URL-safe Base64 of the plain SHA-1 digest of the file. Qiniu's
                // own hash (its etag) puts a marker byte before the digest, so this value differs
                // from what Qiniu would reply for the same bytes. When the form has no key field,
                // the stored key differs from Qiniu's as well.
                String hash = base64(MessageDigest.getInstance("SHA-1").digest(file.data));
                String key = parts.containsKey("key") ? parts.get("key").text() : hash;
                String name = bucket + "/" + key;
                if (parts.containsKey("crc32") && !parts.get("crc32").text().equals(String.valueOf(crc.getValue()))) {
                    status = 406;
                    reply.addProperty("error", "crc32 not match");
                } else if (files.containsKey(name)) {
                    status = 614;
                    reply.addProperty("error", "file exists");
                } else {
                    files.put(name, new StoredFile(file.data, file.type, uploadTokens.get(token.text())));
                    reply.addProperty("hash", hash);
                    reply.addProperty("key", key);
                }
            }
        }
        send(exchange, status, "application/json", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** The bucket of a good token, "" for an expired one, null for a bad one. */
    private String checkUploadToken(String token) {
        try {
            String[] fields = token.split(":");
            if (fields.length != 3 || !ACCESS_KEY.equals(fields[0]) || !sign(fields[2]).equals(fields[1])) {
                return null;
            }
            JsonObject policy = JsonParser.parseString(
                    new String(Base64.getUrlDecoder().decode(fields[2]), StandardCharsets.UTF_8)).getAsJsonObject();
            if (policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
                return "";
            }
            // A scope of the form bucket:key is cut down to its bucket here, so the upload's key
            // is never checked against the key the token names. Qiniu itself refuses an upload
            // whose key differs from the one a bucket:key scope fixes.
            return str(policy, "scope").split(":")[0];
        } catch (Exception e) {
            return null;
        }
    }

    private synchronized void serveFile(HttpExchange exchange, String name) throws IOException {
        StoredFile file = files.get(name);
        if (file == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, file.type, file.data);
        }
    }

    private static final class Part {
        byte[] data;
        String type = "application/octet-stream";

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    private static Map<String, Part> parseMultipart(byte[] body, String contentType) {
        Map<String, Part> parts = new HashMap<>();
        Matcher boundaryMatch = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (!boundaryMatch.find()) {
            return parts;
        }
        byte[] delimiter = ("\r\n--" + boundaryMatch.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        // the first delimiter has no leading CRLF
        int pos = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
        while (pos >= 0) {
            int start = pos + (pos == 0 ? delimiter.length - 2 : delimiter.length);
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = headerEnd < 0 ? -1 : indexOf(body, delimiter, headerEnd + 4);
            if (next < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            part.data = Arrays.copyOfRange(body, headerEnd + 4, next);
            Matcher type = Pattern.compile("(?im)^content-type:\\s*(.+)$").matcher(headers);
            if (type.find()) {
                part.type = type.group(1).trim();
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                parts.put(name.group(1), part);
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- images and pages

    /** A placeholder image: one solid colour named in the content's "images". */
    private void serveImage(HttpExchange exchange, String file) throws IOException {
        String name = file.endsWith(".png") ? file.substring(0, file.length() - 4) : file;
        if (!images.has(name)) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        int width = name.startsWith("avatar") ? 160 : name.equals("splash") ? 360 : 480;
        int height = name.startsWith("avatar") ? 160 : name.equals("splash") ? 640 : 320;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.decode(str(images, name)));
        graphics.fillRect(0, 0, width, height);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        send(exchange, 200, "image/png", out.toByteArray());
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + escape(title) + "</title></head><body>" + body + "</body></html>";
    }

    private synchronized String newsPage(String newsID) {
        JsonObject item = find(news, "newsID", newsID);
        if (item == null) {
            return null;
        }
        StringBuilder body = new StringBuilder();
        body.append("<h2>").append(escape(str(item, "title"))).append("</h2>");
        body.append("<p class=\"meta\">").append(escape(str(item, "originName"))).append(" ")
                .append(formatDate(item.get("publicDate").getAsLong())).append("</p>");
        if (!str(item, "homeImageUrl").isEmpty()) {
            body.append("<img src=\"").append(str(item, "homeImageUrl")).append("\" width=\"100%\">");
        }
        body.append(str(item, "content"));
        for (JsonObject picture : list(item, "pictures")) {
            body.append("<figure><img src=\"").append(str(picture, "picUrl")).append("\" width=\"100%\"><figcaption>")
                    .append(escape(str(picture, "description"))).append("</figcaption></figure>");
        }
        if (!str(item, "videoUrl").isEmpty()) {
            body.append("<p><a href=\"").append(str(item, "videoUrl")).append("\">观看视频</a></p>");
        }
        return page(str(item, "title"), body.toString());
    }

    private synchronized String scenePage(String snid) {
        JsonObject scene = find(scenes, "snid", snid);
        if (scene == null) {
            return null;
        }
        JsonObject view = sceneView(scene, null);
        StringBuilder body = new StringBuilder();
        body.append("<p class=\"meta\">").append(escape(str(view.getAsJsonObject("userInfo"), "nickName"))).append(" ")
                .append(formatDate(scene.get("publicDate").getAsLong())).append(" ")
                .append(escape(str(scene, "location"))).append("</p>");
        body.append("<p>").append(escape(str(scene, "content"))).append("</p>");
        for (String url : strings(scene, "pictureUrls")) {
            body.append("<img src=\"").append(escape(url)).append("\" width=\"100%\">");
        }
        return page("现场", body.toString());
    }

    private synchronized String advertPage(String advertID) {
        for (String kind : Arrays.asList("list", "detail")) {
            JsonObject advert = find(list(adverts, kind), "advertID", advertID);
            if (advert != null) {
                String picture = str(advert, "picture").isEmpty() ? ""
                        : "<img src=\"" + str(advert, "picture") + "\" width=\"100%\">";
                return page(str(advert, "title"), picture + str(advert, "content"));
            }
        }
        return null;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- JSON helpers

    private static String str(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int num(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    private static boolean bool(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    private static List<JsonObject> list(JsonObject object, String field) {
        List<JsonObject> items = new ArrayList<>();
        JsonElement value = object.get(field);
        if (value != null && value.isJsonArray()) {
            for (JsonElement item : value.getAsJsonArray()) {
                items.add(item.getAsJsonObject());
            }
        }
        return items;
    }

    private static List<String> strings(JsonObject object, String field) {
        List<String> items = new ArrayList<>();
        JsonElement value = object.get(field);
        if (value != null && value.isJsonArray()) {
            for (JsonElement item : value.getAsJsonArray()) {
                if (!item.isJsonNull()) {
                    items.add(item.getAsString());
                }
            }
        }
        return items;
    }

    private static JsonObject find(List<JsonObject> items, String field, String value) {
        for (JsonObject item : items) {
            if (value != null && value.equals(str(item, field))) {
                return item;
            }
        }
        return null;
    }

    /** Newest first by publicDate. */
    private static void newestFirst(List<JsonObject> items) {
        items.sort(Comparator.comparingLong((JsonObject n) -> n.get("publicDate").getAsLong()).reversed());
    }

    /** One page: currentPage counts from 1. */
    private static List<JsonObject> page(List<JsonObject> items, JsonObject request) {
        int pageSize = request.has("pageSize") ? request.get("pageSize").getAsInt() : 20;
        int current = request.has("currentPage") ? request.get("currentPage").getAsInt() : 1;
        if (pageSize <= 0 || current <= 0) {
            throw new Fail("10001", "分页参数错误");
        }
        long from = (long) (current - 1) * pageSize;
        if (from >= items.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(items.subList((int) from, (int) Math.min(items.size(), from + pageSize)));
    }

    /** Content dates are Beijing time. */
    private static long parseDate(String text) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            return format.parse(text).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("bad date in content: " + text, e);
        }
    }

    /** The date form the app's JSON reads (JsonHelper.DATE_FORMAT). */
    private static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }
}
