/*
 * Shows a feedback form with a free-text field, a character counter, a read-only line naming the
 * device model, OS release and client version, and a "send" action in the title bar. The title
 * bar's send action calls onClick, which trims the text and either shows a prompt or starts a
 * SetSuggestSendTask with that text.
 */
package com.brimetro.cpnews.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.gog.R;

import com.andframe.feature.AfIntent;
import com.brimetro.cpnews.activity.base.AbActivity;
import com.brimetro.cpnews.adapter.SettingTitleBar;
import com.brimetro.cpnews.application.Application;

/**
 * 意见与反馈页面
 */

public class SetSuggestActivity extends AbActivity implements View.OnClickListener {

    private SettingTitleBar titleBar;
    TextView infoView;
    TextView textNumView;
    EditText editText;
    /**
     * Limit shown in the counter, which starts as "0/140".
     */
    int maxLength = 140;
    /**
     * Built with this activity so it can reach the counter and limit fields; it is attached to the
     * text field at the end of setup.
     */
    private TextWatcher textWatcher = new SetSuggestTextWatcher(this);

    @Override
    protected void a(Bundle savedInstanceState, AfIntent intent) throws Exception {
        super.a(savedInstanceState, intent);
        setContentView(R.layout.activity_setsuggest);
        titleBar = new SettingTitleBar(this);
        titleBar.setTitle("反馈与建议");
        titleBar.showSetupText("发送");
        titleBar.setSetupClickListener(this);
        infoView = c(R.id.setsuggest_info);
        textNumView = c(R.id.setsuggest_text_num);
        editText = c(R.id.setsuggest_text);

        new com.andframe.i.a.b(this);
        // Build.MODEL and Build.VERSION.RELEASE fill the two %s slots, while the client version is
        // joined into the pattern itself before formatting.
        String info = String.format("设备：%s 系统：%s 客户端版本：" + Application.getVersion(), Build.MODEL, Build.VERSION.RELEASE);
        infoView.setText(info);
        textNumView.setText("0/" + maxLength);
        editText.addTextChangedListener(textWatcher);
    }

    @Override
    public void onClick(View v) {
        String opinion = editText.getText().toString().trim();
        // Trimming first means input made only of spaces or newlines counts as empty and gets the
        // prompt instead of being sent.
        if (opinion.length() == 0) {
            d("请先填写内容！");
        } else {
            a(new SetSuggestSendTask(this, opinion));
        }
    }

}
