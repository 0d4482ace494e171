/*
 * Task whose a() loads owner.pendingPage, read when the task runs rather than when it is created.
 */
package com.brimetro.cpnews.main.list;

class LoadTask extends com.andframe.l.a {

    final BaseModule owner;

    LoadTask(BaseModule owner) {
        this.owner = owner;
    }

    @Override
    protected void a() {
        owner.loadPage(owner.pendingPage);
    }
}
