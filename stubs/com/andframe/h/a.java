// Stands in for AndFrame's class com.andframe.h.a (the base of the app's fragments, on the support Fragment), written from the app's calls.
package com.andframe.h;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.andframe.activity.a.e;

/**
 * 碎片的基类：onCreateView 时用 a(LayoutInflater, ViewGroup) 建出布局，再调 a(布局, 参数) 建立界面
 * （抛出异常时报告并提示），每次回到前台时调 O() 刷新；在 com.andframe.activity.b 界面里时按键先交给 a(int, KeyEvent)。
 * 提示在所在的界面上显示，对话框交给它。
 */
public abstract class a extends android.support.v4.app.Fragment implements com.andframe.activity.a.d {

    private View root;
    private boolean keyboardHidden;

    /** 碎片显示时不弹出软键盘（在构造时调用，同界面的 p()） */
    protected void L() {
        keyboardHidden = true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof com.andframe.activity.b) {
            ((com.andframe.activity.b) activity).a(this, true);
        }
    }

    @Override
    public void onDetach() {
        Activity activity = getActivity();
        if (activity instanceof com.andframe.activity.b) {
            ((com.andframe.activity.b) activity).a(this, false);
        }
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (keyboardHidden && getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        root = a(inflater, container);
        try {
            a(new e(root), new com.andframe.feature.a_2(getArguments()));
        } catch (Exception ex) {
            com.andframe.c.g.a(ex, getClass().getName() + ".a(e, a_2)");
            d(com.andframe.g.a.a(ex, ""));
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        O();
    }

    /** 刷新界面（碎片每次回到前台时调用） */
    public void O() {
    }

    /** 碎片的钩子：应用里只有改写它的碎片（只调 super），没有调用它的地方，所以这里不做事 */
    public void p() {
    }

    /** 建出布局 */
    protected abstract View a(LayoutInflater inflater, ViewGroup parent);

    /** 建立界面；bundle 为碎片的参数 */
    protected void a(e view, com.andframe.feature.a_2 bundle) throws Exception {
    }

    /** 按键；返回 true 表示已处理 */
    public boolean a(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public <T extends View> T findViewById(int id) {
        return root == null ? null : root.findViewById(id);
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public Activity q() {
        return getActivity();
    }

    @Override
    public boolean l() {
        Activity activity = getActivity();
        return activity == null || activity.isFinishing() || isDetached() || isRemoving();
    }

    @Override
    public void a(Class<? extends Activity> clazz) {
        startActivity(new com.andframe.feature.AfIntent(getActivity(), clazz));
    }

    @Override
    public void c(String message) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void d(String message) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void a(String title, String message, String positive, DialogInterface.OnClickListener positiveListener,
            String negative, DialogInterface.OnClickListener negativeListener) {
        if (getActivity() instanceof com.andframe.activity.a.d) {
            ((com.andframe.activity.a.d) getActivity()).a(title, message, positive, positiveListener, negative, negativeListener);
        }
    }

    public void a(com.andframe.l.i task) {
        com.andframe.c.b.a(task);
    }
}
