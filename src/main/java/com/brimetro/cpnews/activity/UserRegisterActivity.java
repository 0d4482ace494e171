/*
 * Registration screen. Its one button reads the trimmed account and the raw password and, when
 * both are non-empty, starts RegisterTask with this activity; what follows is up to that task.
 */
package com.brimetro.cpnews.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.com.gog.R;

import com.andframe.feature.AfIntent;
import com.brimetro.cpnews.activity.base.AbActivity;
import com.brimetro.cpnews.adapter.SettingTitleBar;

/**
 * 注册页面
 */
public class UserRegisterActivity extends AbActivity implements View.OnClickListener {

    EditText nameEdit;
    EditText passwordEdit;

    @Override
    protected void a(Bundle savedInstanceState, AfIntent intent) throws Exception {
        super.a(savedInstanceState, intent);
        setContentView(R.layout.activity_userregister);
        new SettingTitleBar(this).setTitle("注册");
        nameEdit = c(R.id.userregister_name);
        passwordEdit = c(R.id.userregister_password);
        findViewById(R.id.userregister_register).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String account = nameEdit.getText().toString().trim();
        // Passed to RegisterTask exactly as typed, neither trimmed nor encrypted here.
        String password = passwordEdit.getText().toString();
        // An account of only spaces is empty after trimming and gets the same prompt as a blank
        // field.
        if (account.length() == 0 || password.length() == 0) {
            d("请输入用户名和密码！");
        } else {
            a(new RegisterTask(this, account, password));
        }
    }
}
