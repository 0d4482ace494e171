/*
 * Background task that fills NewsFragment.columns and rebuilds its pages: a() starts from the
 * stored user columns, a(Message) replaces them with ColumnManager.loadColumns(), and b(Message)
 * picks the pages, the stored columns or the error view, depending on e().
 */
package com.brimetro.cpnews.main;

import android.os.Message;

import com.andframe.l.i;
import com.brimetro.cpnews.application.ColumnManager;
import com.brimetro.cpnews.model.receive.Column;

import java.util.List;

import org.json.JSONException;

/**
 * 加载栏目的 后台任务
 */
class ColumnLoadTask extends i {
    final NewsFragment owner;
    /**
     * Starts true, so b(Message) rebuilds the pages unless the comparison in a(Message) clears
     * this flag.
     */
    private boolean columnsChanged = true;

    ColumnLoadTask(NewsFragment owner) {
        this.owner = owner;
    }

    @Override
    protected void a(Message message) throws JSONException {
        List<Column> columns = ColumnManager.loadColumns();
        if (com.andframe.m.b.b.c(owner.columns, columns)) {
            columnsChanged = false;
        }
        owner.columns = columns;
    }

    @Override
    public boolean a() {
        owner.columns = ColumnManager.getUserColumns();
        if (com.andframe.m.b.b.a(owner.columns)) {
            owner.contentFrame.a(owner.loadingView);
        } else {
            owner.setupPages();
        }
        return super.a();
    }

    @Override
    protected boolean b(Message message) {
        if (e()) {
            if (columnsChanged) {
                owner.setupPages();
            }
        } else {
            // When e() is false, the task falls back to the stored user columns. A null or empty
            // list ends at the error view, with this fragment set as the retry listener.
            owner.columns = ColumnManager.getUserColumns();
            if (owner.columns != null && owner.columns.size() > 0) {
                owner.setupPages();
                owner.d("使用缓存栏目");
            } else {
                String msg = a("栏目加载失败！");
                owner.c(msg);
                owner.errorView.setMessage(msg);
                owner.errorView.setRetryListener(owner);
                owner.contentFrame.a(owner.errorView);
            }
        }
        return false;
    }
}
