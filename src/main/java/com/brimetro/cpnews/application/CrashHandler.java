/*
 * Extends the framework crash handler and sets the inherited a_3 flag from the application's debug
 * setting on construction. Each override only calls the parent implementation.
 */
package com.brimetro.cpnews.application;

public class CrashHandler extends com.andframe.c.g {
	public CrashHandler() {
		super.a_3 = Application.getInstance().isDebug();
	}

	@Override
	protected void a(Throwable ex, String where, String info) {
		super.a(ex, where, info);
	}

	@Override
	protected void b(Throwable ex, String where, String info) {
		super.b(ex, where, info);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		super.uncaughtException(thread, ex);
	}
}
