/*
 * Sends feedback text in the background: anonymously when no user is logged in, otherwise with the
 * user's uid and token. On success it closes the screen; on failure it shows a detailed message in
 * debug mode and a retry message otherwise.
 */
package com.brimetro.cpnews.activity;

import android.os.Message;

import com.andframe.g.a;
import com.brimetro.cpnews.api.ApiFactory;
import com.brimetro.cpnews.api.SuggestApi;
import com.brimetro.cpnews.application.Application;
import com.brimetro.cpnews.model.User;

import org.json.JSONException;

class SetSuggestSendTask extends com.andframe.l.i{
	
	private String content;
	 
	final SetSuggestActivity activity;
	public SetSuggestSendTask(SetSuggestActivity controller,String content) {
		activity = controller;
		this.content = content;
		// Puts a blank line and then the infoView text after the typed content, so both are sent
		// as one string.
		this.content += "\r\n\r\n" + activity.infoView.getText().toString();
	}
 
	@Override
	protected void a(Message msg) throws JSONException{
		User user = Application.getInstance().getCurrentUser();
		SuggestApi suggestApi = ApiFactory.suggestApi();
		if(user == null){
			suggestApi.addSuggest(content);
		}else{
			suggestApi.addSuggest(content,user.uid,user.token);
		}
		
	}
 
	@Override
	public boolean a() {
		activity.e("正在发送...");
		return super.a();
	}


	@Override
	protected boolean b(Message msg) {
		activity.r();
		if(e())
		{
			activity.d("发送成功，感谢您的宝贵意见！");
			activity.q().finish();
		}else{
			if (Application.getInstance().isDebug()) {
				activity.a("发送失败", a.a(m_2, ""));
			} else {
				activity.c("抱歉发送失败！请点击重试");
			}
		}
		return true;
	}
}
