/*
 * Typed app settings on the framework settings store. The constructor passes defaults to a: medium
 * font size as its ordinal, and push on. Setters write through b. The font is stored as FontSize's
 * ordinal, so reordering that enum changes what saved values mean.
 */
package com.brimetro.cpnews.application;

import android.content.Context;

public class AppSettings extends com.andframe.c.a {

	protected AppSettings(Context context) {
		super(context);
		a("KEY_IT_SETFONT",FontSize.中.ordinal());
		a("KEY_BL_JPUSH",true);
	}

	public static AppSettings getInstance() {
		return AppSettings.class.cast(b_3);
	}
	
	public void setFontSize(FontSize fontSize) {
		b("KEY_IT_SETFONT",fontSize.ordinal());
	}
	
	public void setJPushEnabled(boolean on) {
		b("KEY_BL_JPUSH",on);
	}
	
	public boolean isJPushEnabled() {
		return a("KEY_BL_JPUSH",Boolean.class);
	}
	
	public FontSize getFontSize() {
		return FontSize.fromOrdinal(a("KEY_IT_SETFONT", Integer.class));
	}
}
