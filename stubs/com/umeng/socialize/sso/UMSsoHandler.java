/*
 * Stand-in for Umeng social's UMSsoHandler (a platform's single sign-on), which is not served.
 * No platform app is here to answer, so no handler is ever registered for a request code.
 */
package com.umeng.socialize.sso;

import android.content.Intent;

public class UMSsoHandler {
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
