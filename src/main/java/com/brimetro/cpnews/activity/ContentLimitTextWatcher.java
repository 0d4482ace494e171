/*
 * Keeps contentEdit at no more than owner.maxLength characters and shows the count as
 * "n/maxLength" in countText. onTextChanged records the new text. afterTextChanged then writes a
 * cut prefix back when that text is too long, and moves the cursor to its end.
 */
package com.brimetro.cpnews.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.andframe.m.b.l;

class ContentLimitTextWatcher implements TextWatcher {
    ContentLimitTextWatcher(ReportPublishActivity owner) {
        this.owner = owner;
    }
    final ReportPublishActivity owner;

    private String text;

    @Override
    public void afterTextChanged(Editable s) {
        if(!l.a(text)) {
            // Example: with maxLength 200, 205 characters are cut to the first 200 and the count
            // shows 200/200.
            String ns = text.substring(0, Math.min(owner.maxLength,text.length()));
            if (!l.a(ns) && !ns.equals(text)) {
                owner.contentEdit.setText(ns);
                owner.contentEdit.setSelection(ns.length());
                owner.countText.setText(ns.length()+"/"+owner.maxLength);
                return;
            }
        }
        owner.countText.setText(s.length()+"/"+owner.maxLength);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,int count) {
        text = s.toString();
    }
}
