/*
 * Builds one line of share text from the content's title and link, then posts it to the chosen
 * platform through one shared service instance. The runtime type of content decides where the
 * title and link come from. Anything else, including null, shares only the text from
 * Application.getInstance().u() and no link. The outcome is shown through the activity when the
 * post completes.
 */
package com.brimetro.cpnews.application;

import com.andframe.activity.a.d;
import com.brimetro.cpnews.api.ApiFactory;
import com.brimetro.cpnews.model.Advert;
import com.brimetro.cpnews.model.News;
import com.brimetro.cpnews.model.receive.SceneNews;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

/**
 * Shares a news, a scene, an advert or the app itself on a platform through the share service.
 */
public class ShareHelper {

    /**
     * One service instance serves the whole process, so the content set by one share call is
     * replaced by the next.
     */
    private static final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");

    public static void share(final d activity, ShareType type, Object content) {
        String title;
        String url = null;
        if (content instanceof News) {
            News news = (News) content;
            title = news.title;
            url = ApiFactory.newsApi().getNewsUrl(news.newsID);
        } else if (content instanceof SceneNews) {
            SceneNews scene = (SceneNews) content;
            title = scene.content;
            url = ApiFactory.sceneNewsApi().getSeeSceneUrl(scene.snid);
        } else if (content instanceof Advert) {
            Advert advert = (Advert) content;
            title = advert.getTitle();
            // Adverts whose form is 2 get a list-advert URL built from the advert id; any other
            // form shares the advert's own url, and a null url leaves the link off.
            url = advert.getForm() == 2 ? ApiFactory.advertApi().getListAdvertUrl(advert.getAdvertID()) : advert.getUrl();
        } else {
            title = Application.getInstance().u();
        }
        // The title and link are joined by one space; with no link only the title is sent.
        shareService.setShareContent(url == null ? title : title + " " + url);
        shareService.postShare(activity.q(), type.media, new SnsPostListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int status) {
                // Any status other than 200 shows the failure message.
                activity.d(status == 200 ? "分享成功" : "分享失败");
            }
        });
    }
}
