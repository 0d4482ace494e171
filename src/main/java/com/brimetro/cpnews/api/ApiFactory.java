/*
 * Holds one instance of each API client, all created when the class first loads, and every getter
 * returns that same instance. Any state an API keeps in fields, such as AdvertApi's remembered
 * adverts, is therefore shared by every caller in the process.
 */
package com.brimetro.cpnews.api;

/**
 * 各个 Api 的实例
 */
public class ApiFactory {

    /**
     * Static initialisation builds all thirteen clients together, so the first call to any getter
     * creates every one of them.
     */
    private static final NewsApi newsApi = new NewsApi();
    private static final UserApi userApi = new UserApi();
    private static final QiniuApi qiniuApi = new QiniuApi();
    private static final SceneNewsApi sceneNewsApi = new SceneNewsApi();
    private static final FollowNewsApi followNewsApi = new FollowNewsApi();
    private static final SpecialTopicsApi specialTopicsApi = new SpecialTopicsApi();
    private static final SuggestApi suggestApi = new SuggestApi();
    private static final NotificationApi notificationApi = new NotificationApi();
    private static final WeatherApi weatherApi = new WeatherApi();
    private static final GZLocationApi locationApi = new GZLocationApi();
    /**
     * AdvertApi stores fetched adverts in fields, so this single shared instance is what lets
     * getNewsListAdvert return an advert that another caller loaded.
     */
    private static final AdvertApi advertApi = new AdvertApi();
    private static final ColumnApi columnApi = new ColumnApi();
    private static final FavoriteApi favoriteApi = new FavoriteApi();

    public static NewsApi newsApi() {
        return newsApi;
    }

    public static UserApi userApi() {
        return userApi;
    }

    public static QiniuApi qiniuApi() {
        return qiniuApi;
    }

    public static SceneNewsApi sceneNewsApi() {
        return sceneNewsApi;
    }

    public static FollowNewsApi followNewsApi() {
        return followNewsApi;
    }

    public static SpecialTopicsApi specialTopicsApi() {
        return specialTopicsApi;
    }

    public static SuggestApi suggestApi() {
        return suggestApi;
    }

    public static NotificationApi notificationApi() {
        return notificationApi;
    }

    public static WeatherApi weatherApi() {
        return weatherApi;
    }

    public static GZLocationApi locationApi() {
        return locationApi;
    }

    public static AdvertApi advertApi() {
        return advertApi;
    }

    public static ColumnApi columnApi() {
        return columnApi;
    }

    public static FavoriteApi favoriteApi() {
        return favoriteApi;
    }
}
