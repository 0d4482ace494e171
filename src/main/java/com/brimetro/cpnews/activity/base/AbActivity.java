/*
 * Base activity that forwards pause and resume to JPushInterface after the framework's own
 * handling. Any exception from the push call is logged through g.a with a tag naming the method,
 * so a push failure never breaks the activity lifecycle.
 */
package com.brimetro.cpnews.activity.base;

import cn.jpush.android.api.JPushInterface;

import com.andframe.activity.a_2;
import com.andframe.c.g;

public class AbActivity extends a_2 {

	@Override
	protected void onPause() {
		super.onPause();
        try {
            JPushInterface.onPause(this);
        } catch (Exception e) {
            g.a(e, "AbActivity.JPushInterface.onPause");
        }
    }

	@Override
	protected void onResume() {
		super.onResume();
        try {
            JPushInterface.onResume(this);
        } catch (Exception e) {
            g.a(e, "AbActivity.JPushInterface.onResume");
        }
    }

}
