/*
 * User-center screen. It shows the current user's name and round portrait, or default ones when
 * there is no user, and sends taps on the portrait and the five menu rows to the matching activity
 * or to a share dialog. On KitKat and later, the layout's title bar is pushed down by the
 * status-bar height. The view-setup method finds every view, registers this fragment as their
 * click listener, records the banner height, and attaches a UserPullDownListener to the pull-down
 * layout.
 */
package com.brimetro.cpnews.main;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.gog.R;

import com.andframe.h.a;
import com.andframe.view.AfPullDownLayout;
import com.brimetro.cpnews.activity.FavoriteActivity;
import com.brimetro.cpnews.activity.FollowActivity;
import com.brimetro.cpnews.activity.ReportPublishActivity;
import com.brimetro.cpnews.activity.SettingActivity;
import com.brimetro.cpnews.activity.UserInfoActivity;
import com.brimetro.cpnews.activity.UserLoginActivity;
import com.brimetro.cpnews.application.Application;
import com.brimetro.cpnews.model.User;
import com.brimetro.cpnews.util.StatusBarUtil;
import com.brimetro.cpnews.view.ShareDialog;

/**
 * 用户中心界面
 */
public class UserFragment extends a implements View.OnClickListener {

    protected TextView nameView;
    protected ImageView portraitView;

    protected LinearLayout favoriteItem;
    protected LinearLayout followItem;
    protected LinearLayout shareItem;
    protected LinearLayout settingItem;
    protected LinearLayout reportItem;

    protected ImageView bannerBack;
    protected AfPullDownLayout pullLayout;
    View bannerHead;
    int bannerHeight;

    @Override
    public void O() {
        User user = Application.getInstance().getCurrentUser();
        // With no current user, the default name and portrait drawable are shown. Otherwise the
        // profile image URL is passed with ROUND and the same drawable.
        if (user == null) {
            nameView.setText(R.string.user_name_default);
            portraitView.setImageResource(R.drawable.selector_user_portrait_bg);
        } else {
            nameView.setText(user.getDisplayName());
            com.andframe.k.b.a(user.profileImageUrl,portraitView,
                    com.andframe.k.d.ROUND,
                    R.drawable.selector_user_portrait_bg);
        }
    }

    @Override
    protected View a(LayoutInflater inflater, ViewGroup parent) {
        View view =  inflater.inflate(R.layout.fragment_user, parent, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View title = view.findViewById(R.id.user_title);
            // The top padding grows by the status-bar height so the title content sits below the
            // status bar; for example, padding 10 plus 24 gives 34.
            int pb = title.getPaddingBottom();
            int pl = title.getPaddingLeft();
            int pt = title.getPaddingTop();
            int pr = title.getPaddingRight();
            int statusHeight = StatusBarUtil.getStatusBarHeight(title.getContext());
            title.setPadding(pl, pt + statusHeight, pr, pb);
            ViewGroup.LayoutParams lparam = title.getLayoutParams();
            // A fixed height grows by the same amount to make room for the extra padding.
            // MATCH_PARENT and WRAP_CONTENT are negative constants, so they and 0 are left
            // unchanged.
            if (lparam.height > 0) {
                lparam.height += statusHeight;
            }
            title.setLayoutParams(lparam);
        }
        return view;
    }

    @Override
    protected void a(com.andframe.activity.a.e holder, com.andframe.feature.a_2 extras) {
        favoriteItem = findViewById(R.id.user_listitem_favorite);
        followItem = findViewById(R.id.user_listitem_follow);
        shareItem = findViewById(R.id.user_listitem_share);
        settingItem = findViewById(R.id.user_listitem_setting);
        reportItem = findViewById(R.id.user_listitem_report);

        nameView = c(R.id.user_name);
        portraitView = c(R.id.user_portrait);

        portraitView.setOnClickListener(this);
        favoriteItem.setOnClickListener(this);
        followItem.setOnClickListener(this);
        shareItem.setOnClickListener(this);
        settingItem.setOnClickListener(this);
        reportItem.setOnClickListener(this);

        bannerHead = findViewById(R.id.user_banner_headlayout);
        bannerBack = c(R.id.user_banner_back);
        // The banner image's layout height is read once here. bannerHeight and bannerHead are
        // package-private, so UserPullDownListener in this package can reach them.
        bannerHeight = bannerBack.getLayoutParams().height;
        pullLayout = a(R.id.user_draglayout, AfPullDownLayout.class);
        pullLayout.setOnPullDownListener(new UserPullDownListener(this));
    }

    @Override
    public void onClick(View v) {
        // Each case ends in break; any id not listed does nothing.
        switch (v.getId()) {
            case R.id.user_portrait:
                // Tapping the portrait goes to login when there is no current user and to user
                // info otherwise, matching the null check in O().
                User user = Application.getInstance().getCurrentUser();
                if(user == null){
                    a(UserLoginActivity.class);
                }else{
                    a(UserInfoActivity.class);
                }
                break;
            case R.id.user_listitem_favorite:
                a(FavoriteActivity.class);
                break;
            case R.id.user_listitem_follow:
                a(FollowActivity.class);
                break;
            case R.id.user_listitem_share:
                // Share opens a dialog in place, built with this fragment and the Application
                // instance, instead of starting an activity.
                new ShareDialog(this, Application.getInstance()).show();
                break;
            case R.id.user_listitem_report:
                a(ReportPublishActivity.class);
                break;
            case R.id.user_listitem_setting:
                a(SettingActivity.class);
                break;
        }
    }
}
