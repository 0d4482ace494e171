/*
 * Shows one news article: the page is loaded into a WebView from a URL built from the news ID,
 * while tasks fetch the favorite and follow state and NewsDetailLoadTask runs alongside. The News
 * comes from the EXTRA_DATA extra, either as an object or as a bare ID string. The favorite,
 * follow and share actions all act on the shared news field. Related articles arrive through
 * showRelatedNews, which fills and sizes the list below the page, and a tap on one opens it.
 * Sign-in results from sharing are passed on to the Umeng SSO handler.
 */
package com.brimetro.cpnews.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.gog.R;

import com.andframe.feature.AfIntent;
import com.brimetro.cpnews.activity.base.AbActivity;
import com.brimetro.cpnews.adapter.FavoriteTitleBar;
import com.brimetro.cpnews.adapter.NoDataModule;
import com.brimetro.cpnews.adapter.ProgressModule;
import com.brimetro.cpnews.api.ApiFactory;
import com.brimetro.cpnews.application.AppSettings;
import com.brimetro.cpnews.application.Application;
import com.brimetro.cpnews.main.AdvertClickListener;
import com.brimetro.cpnews.model.News;
import com.brimetro.cpnews.model.NewsDetailAdvert;
import com.brimetro.cpnews.model.NewsInfo;
import com.brimetro.cpnews.tasks.NewsFavoriteStateTask;
import com.brimetro.cpnews.tasks.NewsFavoriteTask;
import com.brimetro.cpnews.tasks.NewsFollowStateTask;
import com.brimetro.cpnews.tasks.NewsFollowTask;
import com.brimetro.cpnews.util.JsonUtil;
import com.brimetro.cpnews.view.ShareDialog;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.List;

import org.json.JSONObject;

/*
 * 新闻文章详细内容
 **/
public class NewsDetailsActivtiy extends AbActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private WebView webView;
    private TextView relatedTitle;
    private ListView listView;
    View dataLayout;
    boolean loaded;

    NoDataModule errorView;
    ProgressModule loadingView;
    com.andframe.j.a_2 frameHelper;
    private FavoriteTitleBar titleBar = null;
    /**
     * Static, so every instance of this activity shares one Umeng share service under the
     * "com.umeng.share" descriptor.
     */
    private static UMSocialService umShareService = UMServiceFactory.getUMSocialService("com.umeng.share");
    private ShareDialog shareDialog;

    private View advertLayout;
    private TextView advertTitle;
    private ImageView advertImage;
    //获取的新闻
    News news = null;
    //获取新闻的详细信息
    NewsInfo newsInfo = null;


    @SuppressLint("NewApi")
    private void initViews() {
        webView = c(R.id.newsdetails_webview);
        relatedTitle = c(R.id.newsdetails_ralate);
        listView = c(R.id.newsdetails_listview);

        errorView = new NoDataModule(this);
        loadingView = new ProgressModule(this);
        titleBar = new FavoriteTitleBar(this);
        frameHelper = new com.andframe.j.a_2(this, R.id.newsdetails_frame);
        dataLayout = findViewById(R.id.newsdetails_datalayout);

        frameHelper.a(loadingView);
        titleBar.showButton(3);
        titleBar.setShareClickListener(this);
        listView.setOnItemClickListener(this);

        titleBar.setFollowClickListener(this);
        titleBar.setFavoriteClickListener(this);
        // The related-news header stays hidden until showRelatedNews receives a non-empty list.
        relatedTitle.setVisibility(View.GONE);

        WebSettings webSettings = webView.getSettings();
        AppSettings settings = AppSettings.getInstance();
        // setTextZoom exists only from API 14, so older devices keep the WebView's default zoom.
        // Each font setting maps to a percentage; for example the 130 case renders 16px text at
        // about 21px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            switch (settings.getFontSize()) {
                case 大: {
                    webSettings.setTextZoom(130);
                }
                break;
                case 中: {
                    webSettings.setTextZoom(100);
                }
                break;
                case 小: {
                    webSettings.setTextZoom(80);
                }
                break;
            }
        }
        //广告
        advertLayout = c(R.id.newsdetails_advert_lyt);
        advertTitle = c(R.id.newsdetails_advert_title);
        advertImage = c(R.id.newsdetails_advert_img);
        // A null advert hides the whole block. Otherwise the picture is shown, the title view is
        // hidden, and a tap goes to AdvertClickListener.
        NewsDetailAdvert advertInfo = ApiFactory.advertApi().getNewsDetailAdvert();
        if(advertInfo != null){
            advertLayout.setVisibility(View.VISIBLE);
            com.andframe.k.b.a(advertInfo.getPicture(), advertImage);
            advertLayout.setOnClickListener(new AdvertClickListener(this, advertInfo));
            advertTitle.setVisibility(View.GONE);
        }else {
            advertLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void a(final Bundle savedInstanceState, AfIntent intent) throws Exception {
        // setContentView must come before initViews, since findViewById there returns null until
        // the layout is set.
        super.a(savedInstanceState, intent);
        setContentView(R.layout.activity_news_details);
        initViews();

        news = intent.a("EXTRA_DATA", News.class);

        // When no News object was passed, the same key is read as a String ID and wrapped into a
        // News through JSON, e.g. "123" becomes {"newsID":"123"}. If com.andframe.m.b.l.b rejects
        // the ID, an exception is thrown instead.
        if (news == null) {
            // 只传入了新闻ID时，构造新闻对象
            String newsid = intent.a("EXTRA_DATA", "");
            if (com.andframe.m.b.l.b(newsid)) {
                JSONObject temp = new JSONObject();
                temp.put("newsID", newsid);
                news = JsonUtil.fromJson(temp.toString(), News.class);
            } else {
                throw new Exception("数据加载失败！");
            }
        }
        //收藏了没
        a(new NewsFavoriteStateTask(this, news, titleBar));
        //关注了没
        a(new NewsFollowStateTask(this, news, titleBar));

        // 设置Url 拼接新闻ID
        String url = ApiFactory.newsApi().getNewsUrl(news.newsID);
        // The URL comes from the news API with the ID appended, and NewsDetailsWebClient is
        // attached right after loadUrl.
        webView.loadUrl(url);
        // 重新webView Client
        webView.setWebViewClient(new NewsDetailsWebClient(this));
        a(new NewsDetailLoadTask(this));

    }

    /**
     * After the base handling, results are passed to the Umeng SSO handler registered for this
     * request code. Codes with no handler are left alone.
     */
    @Override
    protected void a(AfIntent intent, int requestCode, int resultCode) {
        super.a(intent, requestCode, resultCode);
        UMSsoHandler ssoHandler = umShareService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, intent);
        }
    }

    private NewsListAdapter relatedAdapter = null;

    /**
     * An empty list leaves the list and its header untouched. Otherwise each item's topicIsPass is
     * cleared, the adapter is set, and the ListView height is fixed to fit every row. relatedNews
     * must not be null.
     */
    public void showRelatedNews(List<News> relatedNews) {
        if (relatedNews.size() > 0) {
            //默认不是专题会议，不然就是作为专题频道显示
            for (News item : relatedNews) {
                item.topicIsPass = false;
            }
            //加载相关新闻
            relatedAdapter = new NewsListAdapter(this, relatedNews);
            listView.setAdapter(relatedAdapter);

            // The height is 100, plus each row measured with an unspecified size, plus the
            // dividers between rows. For example, three 120px rows with a 2px divider give 100 +
            // 360 + 4 = 464.
            int totalHeight = 100;
            for (int i = 0; i < relatedAdapter.getCount(); i++) {
                View listItem = relatedAdapter.getView(i, null, listView);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + (listView.getDividerHeight() * (relatedAdapter.getCount() - 1));
            listView.setLayoutParams(params);
            relatedTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * relatedAdapter is only assigned in showRelatedNews, so this relies on the list having been
     * filled there first.
     */
    @Override
    public void a(AdapterView<?> parent, View view, long id, int position) {
        Application.getInstance().openNews(q(), relatedAdapter.a(position));
    }

    /**
     * Both parameters are ignored; the dialog always shares the activity's own news field.
     */
    public void onShareClick(View button, News news) {
        shareDialog = new ShareDialog(this, this.news);
        shareDialog.show();
    }

    /**
     * Title bar buttons are routed here by view ID. Favorite and follow each start a task with the
     * current news and titleBar, and any other ID does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                case R.id.titlebar_content_favorite:
                    a(new NewsFavoriteTask(this, news, titleBar));
                    break;
                case R.id.titlebar_content_follow:
                    a(new NewsFollowTask(this, news, titleBar));
                    break;
                case R.id.titlebar_content_share:
                    this.onShareClick(v, this.news);
                    break;
            }
        }
    }
}
