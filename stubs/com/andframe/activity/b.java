// Stands in for AndFrame's class com.andframe.activity.b (the base of the app's screens, on the support FragmentActivity), written from the app's calls.
package com.andframe.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Toast;

import com.andframe.feature.AfIntent;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面的基类：onCreate 时调 a(Bundle)（默认再调 a(Bundle, AfIntent)，抛出异常时报告、提示并关闭界面），
 * 返回的结果交给 a(AfIntent, int, int)，回到前台时调 o() 刷新（应用的当前界面由 com.andframe.c.b 记录），
 * 返回键先交给 g()，按键先交给显示着的 com.andframe.h.a 碎片。
 */
public class b extends android.support.v4.app.FragmentActivity
        implements com.andframe.activity.a.a, View.OnClickListener, AdapterView.OnItemClickListener {

    /** 界面的布局（setContentView 放进的控件） */
    protected View y;
    /** 进度对话框 */
    public ProgressDialog z;

    private boolean keyboardHidden;
    private final List<com.andframe.h.a> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (keyboardHidden) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        a(savedInstanceState);
    }

    /** 界面打开时不弹出软键盘（在构造时调用） */
    protected void p() {
        keyboardHidden = true;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        y = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    /** 显示或隐藏 view 的软键盘 */
    public void a(View view, boolean show) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            view.requestFocus();
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** 把进度对话框的文字换成 message */
    public void a(ProgressDialog dialog, String message) {
        dialog.setMessage(message);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        a(parent, view, id, position);
    }

    /** 列表项被点击 */
    public void a(AdapterView<?> parent, View view, long id, int position) {
    }

    /** 建立界面 */
    protected void a(Bundle savedInstanceState) {
        try {
            a(savedInstanceState, new AfIntent(getIntent()));
        } catch (Exception ex) {
            com.andframe.c.g.a(ex, getClass().getName() + ".a(Bundle, AfIntent)");
            d(com.andframe.g.a.a(ex, ""));
            finish();
        }
    }

    /** 建立界面，intent 为打开这个界面的 Intent */
    protected void a(Bundle savedInstanceState, AfIntent intent) throws Exception {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        a(new AfIntent(data), requestCode, resultCode);
    }

    /** 打开的界面返回的结果 */
    protected void a(AfIntent intent, int requestCode, int resultCode) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        o();
    }

    @Override
    protected void onDestroy() {
        r();
        super.onDestroy();
    }

    @Override
    public void o() {
    }

    /** 返回键；返回 true 表示已处理 */
    protected boolean g() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (!g()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        for (com.andframe.h.a fragment : new ArrayList<>(fragments)) {
            if (fragment.isVisible() && fragment.a(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /** 碎片加入（com.andframe.h.a 在 onAttach 时调用） */
    public void a(com.andframe.h.a fragment, boolean attached) {
        fragments.remove(fragment);
        if (attached) {
            fragments.add(fragment);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Activity q() {
        return this;
    }

    @Override
    public boolean l() {
        return isFinishing() || isDestroyed();
    }

    @Override
    public void a(Class<? extends Activity> clazz) {
        startActivity(new AfIntent(this, clazz));
    }

    @Override
    public void c(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void d(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void e(String message) {
        a(message, false);
    }

    public void a(String message, boolean cancelable) {
        if (l()) {
            return;
        }
        if (z == null) {
            z = new ProgressDialog(this);
        }
        z.setMessage(message);
        z.setCancelable(cancelable);
        if (!z.isShowing()) {
            z.show();
        }
    }

    public void r() {
        if (z != null && z.isShowing()) {
            z.dismiss();
        }
    }

    public void a(String title, String message) {
        a(title, message, "确定", null, null, null, null, null);
    }

    /** 显示选项对话框，选中时交给 listener */
    public void a(String title, String[] items, DialogInterface.OnClickListener listener) {
        if (l()) {
            return;
        }
        new AlertDialog.Builder(this).setTitle(title).setItems(items, listener).show();
    }

    @Override
    public void a(String title, Throwable ex) {
        a(title, com.andframe.g.a.a(ex, ""));
    }

    @Override
    public void a(String title, String message, String positive, DialogInterface.OnClickListener positiveListener,
            String negative, DialogInterface.OnClickListener negativeListener) {
        a(title, message, positive, positiveListener, null, null, negative, negativeListener);
    }

    public void a(String title, String message, String positive, DialogInterface.OnClickListener positiveListener,
            String neutral, DialogInterface.OnClickListener neutralListener,
            String negative, DialogInterface.OnClickListener negativeListener) {
        if (l()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(title).setMessage(message);
        if (positive != null) {
            builder.setPositiveButton(positive, positiveListener);
        }
        if (neutral != null) {
            builder.setNeutralButton(neutral, neutralListener);
        }
        if (negative != null) {
            builder.setNegativeButton(negative, negativeListener);
        }
        builder.show();
    }

    public void a(com.andframe.l.i task) {
        com.andframe.c.b.a(task);
    }
}
