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
        // lastText was captured in onTextChanged, which runs before afterTextChanged for the same edit.
        if (!com.andframe.m.b.l.a(lastText)) {
            String keptText = lastText.substring(0, Math.min(activity.maxLength, lastText.length()));
            if (!com.andframe.m.b.l.a(keptText) && !keptText.equals(lastText)) {
                // setText re-enters this watcher. On that pass keptText equals lastText, so only the
                // count is updated. Pasting 150 characters with maxLength 140 keeps the first 140
                // and shows "140/140".
                activity.inputText.setText(keptText);
                activity.inputText.setSelection(keptText.length());
                activity.countText.setText(keptText.length() + "/" + activity.maxLength);
                return;
            }
        }
        activity.countText.setText(s.length() + "/" + activity.maxLength);
    }

    private String lastText;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lastText = s.toString();
    }
}
