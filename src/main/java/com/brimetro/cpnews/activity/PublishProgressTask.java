/*
 * Passes the text "正在发布..." to owner.e of the activity behind the given PublishNewsTask.
 */
package com.brimetro.cpnews.activity;

import com.andframe.l.a;

// 显示正在发布的提示
class PublishProgressTask extends a {
    PublishProgressTask(PublishNewsTask owner) {
        super();
        this.owner = owner;
    }
    final PublishNewsTask owner;
    @Override
    protected void a() {
        owner.owner.e("正在发布...");
    }
}
