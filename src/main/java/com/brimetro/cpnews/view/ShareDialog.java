/*
 * Dialog that slides a grid of share targets up from the bottom. onCreate hides the content and
 * wires its listeners, show slides it in, and the back key, the cancel text or a tap on the root
 * layout slide it out through their own animation listeners. Tapping a grid cell passes the share
 * type at that position and the content given to the constructor to ShareHelper.
 */
package com.brimetro.cpnews.view;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.gog.R;

import com.andframe.g.a;
import com.brimetro.cpnews.application.ShareHelper;
import com.brimetro.cpnews.application.ShareType;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    private LinearLayout rootLayout;
    LinearLayout contentLayout;
    private TextView cancelView;
    private GridView gridView;

    private List<ShareItem> shareItems = new ArrayList<>();
    /**
     * Icon order must match ShareType.nameAt and ShareType.fromOrdinal, because grid position i
     * gets icon i, name i and, when tapped, the type at ordinal i.
     */
    private Integer[] iconIds = new Integer[]{R.drawable.icon_share_weixin,
            R.drawable.icon_share_pengyou, R.drawable.icon_share_qq,
            R.drawable.icon_share_qzone, R.drawable.icon_share_xinlang};
    private com.andframe.activity.a.d activity;
    private Object shareContent;

    public ShareDialog(com.andframe.activity.a.d activity, Object content) {
        super(activity.q(), R.style.Transparent);
        this.activity = activity;
        shareContent = content;
    }

    /**
     * Builds one ShareItem per icon, so the grid has as many cells as iconIds has entries;
     * gridView must already be found.
     */
    private void setupGrid() {
        // 新建适配器
        ShareItem shareItem;
        for (int i = 0; i < iconIds.length; i++) {
            shareItem = new ShareItem(this);
            shareItem.iconId = iconIds[i];
            shareItem.name = ShareType.nameAt(i);
            shareItems.add(shareItem);
        }
        gridView.setAdapter(new ShareGridAdapter(this, activity.q(), shareItems));
    }

    @Override
    public void onBackPressed() {
        Animation out = AnimationUtils.loadAnimation(activity.q(), R.anim.out_from_bottom);
        out.setAnimationListener(new ShareHideAnimationListener(this));
        contentLayout.startAnimation(out);
    }

    @Override
    public void onClick(View view) {
        // A tap on the root layout dismisses the dialog just as the cancel text does.
        if (view.getId() == R.id.share_cancel || view.getId() == R.id.share_layout) {
            Animation out = AnimationUtils.loadAnimation(activity.q(), R.anim.out_from_bottom);
            out.setAnimationListener(new CancelShareListener(this));
            contentLayout.startAnimation(out);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("gog", "onCreate:");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_grid);
        rootLayout = findViewById(R.id.share_layout);
        contentLayout = findViewById(R.id.share_layout_content);
        cancelView = findViewById(R.id.share_cancel);
        gridView = findViewById(R.id.share_gridview);

        // The content begins hidden; show then starts the slide-in animation on it.
        contentLayout.setVisibility(View.GONE);
        rootLayout.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        gridView.setOnItemClickListener(this);
        setupGrid();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A failed share is passed with a message to the library's a.a, and the dialog is
        // cancelled either way.
        try {
            ShareHelper.share(activity, ShareType.fromOrdinal(position), shareContent);
            cancel();
        } catch (Exception e) {
            a.a(e, "调用分享失败");
        }
        cancel();
    }

    @Override
    public void show() {
        // super.show runs onCreate on first display, so contentLayout exists before the animation
        // starts.
        super.show();
        Animation in = AnimationUtils.loadAnimation(activity.q(), R.anim.in_from_bottom);
        in.setAnimationListener(new ShowShareListener(this));
        contentLayout.startAnimation(in);
    }
}
