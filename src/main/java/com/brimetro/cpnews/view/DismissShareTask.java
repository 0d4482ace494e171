/*
 * Dismisses the dialog reached through the given ShareHideAnimationListener when a() runs.
 */
package com.brimetro.cpnews.view;

/** Closes the share sheet once its slide-out has ended. */
class DismissShareTask extends com.andframe.l.a {

    final ShareHideAnimationListener listener;

    DismissShareTask(ShareHideAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    protected void a() {
        listener.dialog.dismiss();
    }
}
