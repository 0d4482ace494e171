/*
 * Screen that only inflates the email layout in its setup hook; it has no fields, listeners or
 * other logic of its own.
 */
package com.brimetro.cpnews.activity;

import android.os.Bundle;

import cn.com.gog.R;

import com.andframe.feature.AfIntent;
import com.brimetro.cpnews.activity.base.AbActivity;

public class UserEmailActivity extends AbActivity {

    @Override
    protected void a(Bundle savedInstanceState, AfIntent intent) throws Exception {
        super.a(savedInstanceState, intent);
        setContentView(R.layout.activity_useremail);

    }

}
