/*
 * Edits one profile field. The type code from EXTRA_DATA picks the label, the input type and the
 * starting value, and the result is kept in alterType and fieldName. The title bar's 完成 button
 * then starts UserInfoAlterTask with the trimmed text.
 */
package com.brimetro.cpnews.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import cn.com.gog.R;

import com.andframe.feature.AfIntent;
import com.brimetro.cpnews.activity.base.AbActivity;
import com.brimetro.cpnews.adapter.SettingTitleBar;
import com.brimetro.cpnews.application.Application;
import com.brimetro.cpnews.model.User;

/**
 * 修改一项用户资料：EXTRA_DATA 为类别，10 邮箱，20 手机号码，30 昵称，40 QQ号
 */
public class UserInfoAlterActivity extends AbActivity implements View.OnClickListener {

    EditText editText;
    int alterType;
    String fieldName;

    @Override
    protected void a(Bundle savedInstanceState, AfIntent intent) throws Exception {
        super.a(savedInstanceState, intent);
        setContentView(R.layout.activity_userinfoalter);
        Integer type = intent.a("EXTRA_DATA", Integer.class);
        // A missing extra becomes 0, which falls to the default case: an empty label and no
        // prefilled value, so the title and hint show only their fixed prefixes.
        alterType = type == null ? 0 : type;
        // user may be null here. Each case then leaves the value null, so the text box starts
        // empty instead of failing.
        User user = Application.getInstance().getCurrentUser();
        editText = c(R.id.userinfoalter_text);
        String value = null;
        switch (alterType) {
            case 10:
                fieldName = "邮箱";
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                value = user == null ? null : user.email;
                break;
            case 20:
                fieldName = "手机号码";
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                value = user == null ? null : user.tel;
                break;
            // Nickname keeps the layout's own input type; only email, phone and QQ set one.
            case 30:
                fieldName = "昵称";
                value = user == null ? null : user.nickName;
                break;
            case 40:
                fieldName = "QQ号";
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                value = user == null ? null : user.qqNum;
                break;
            default:
                fieldName = "";
                break;
        }
        SettingTitleBar titleBar = new SettingTitleBar(this);
        titleBar.setTitle("修改" + fieldName);
        titleBar.showSetupText("完成");
        titleBar.setSetupClickListener(this);
        editText.setHint("请输入" + fieldName);
        // The cursor goes after the prefilled text. For example, a 5-character nickname puts the
        // selection at 5, so typing appends.
        if (value != null) {
            editText.setText(value);
            editText.setSelection(value.length());
        }
    }

    @Override
    public void onClick(View v) {
        // Trimming means input of only spaces reaches the task as an empty string; this activity
        // does no emptiness check.
        a(new UserInfoAlterTask(this, editText.getText().toString().trim()));
    }
}
