/*
 * Caps the feedback EditText at activity.maxLength and keeps the "count/max" label matched to the
 * text.
 */
package com.brimetro.cpnews.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SetSuggestTextWatcher implements TextWatcher{
	
	private String lastText ;
	final SetSuggestActivity activity;
	SetSuggestTextWatcher(SetSuggestActivity controller){
		this.activity = controller;
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		lastText = s.toString();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		int max = activity.maxLength ;
		if(!com.andframe.m.b.l.a(lastText)){
			
			// With max 200 and 205 characters typed, the first 200 are kept and the field is reset
			// to them with the cursor at the end, so the label reads 200/200. That setText call
			// runs this watcher again, and the second pass finds nothing to cut.
			int keptLength = Math.min(max, lastText.length()) ;
			String keptText = lastText.substring(0,keptLength) ;
			if(!com.andframe.m.b.l.a(keptText) && !keptText.equals(lastText)){
				activity.editText.setText(keptText) ;
				activity.editText.setSelection(keptText.length()) ;
				activity.textNumView.setText(keptText.length()+"/"+max) ;
				return ;
			}
		}
		activity.textNumView.setText(s.length()+"/"+max) ;
	}

}
