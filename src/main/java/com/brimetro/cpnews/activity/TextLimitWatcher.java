package com.brimetro.cpnews.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Cuts the input to maxLength characters and shows the count as "n/maxLength".
 */
class TextLimitWatcher implements TextWatcher {
    final ITalkPublishActivity activity;

    TextLimitWatcher(ITalkPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // str was captured in onTextChanged, which runs before afterTextChanged for the same edit.
        if (!com.andframe.m.b.l.a(str)) {
            String keeppart = str.substring(0, Math.min(activity.maxLength, str.length()));
            if (!com.andframe.m.b.l.a(keeppart) && !keeppart.equals(str)) {
                // setText re-enters this watcher. On that pass keeppart equals str, so only the
                // count is updated. Pasting 150 characters with maxLength 140 keeps the first 140
                // and shows "140/140".
                activity.inputText.setText(keeppart);
                activity.inputText.setSelection(keeppart.length());
                activity.countText.setText(keeppart.length() + "/" + activity.maxLength);
                return;
            }
        }
        activity.countText.setText(s.length() + "/" + activity.maxLength);
    }

    private String str;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        str = s.toString();
    }
}
