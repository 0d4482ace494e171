/*
 * Every grid item click, whatever its position or id, calls chooseImageSource on the report
 * activity, so every cell leads to the same call.
 */
package com.brimetro.cpnews.activity;

import android.view.View;
import android.widget.AdapterView;

// 爆料发布页 选择图片
class ReportPublishItemClickListener implements AdapterView.OnItemClickListener {
    final ReportPublishActivity owner;

    ReportPublishItemClickListener(ReportPublishActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.owner.chooseImageSource();
    }
}
