/*
 * Loads the special topic for activity.news.topicID in the background, handing the result to the
 * UI step through activity.specialTopics. On success it fills the activity's list, banner text and
 * banner image; on failure it shows the error held in m_2.
 */
package com.brimetro.cpnews.activity;

import android.os.Message;

import com.brimetro.cpnews.api.ApiFactory;
import com.brimetro.cpnews.api.SpecialTopicsApi;
import com.brimetro.cpnews.application.Application;
import com.brimetro.cpnews.model.News;
import com.brimetro.cpnews.widget.NewsListAdapter;

import java.util.List;

import org.json.JSONException;

public class SpecialLoadTask extends
		com.andframe.l.i{

    final SpecialActivity activity;
	public SpecialLoadTask(SpecialActivity controller) {
		activity = controller;
	}

	@Override
	protected void a(Message msg) throws JSONException{
		SpecialTopicsApi specialTopicsApi = ApiFactory.specialTopicsApi();
		String topicId = activity.news.topicID;
		// When no user is logged in, the uid and token are sent as empty strings.
		String uid = "";
		String token = "";
		if (Application.getInstance().getCurrentUser() != null) {
			uid = Application.getInstance().getCurrentUser().uid;
			token = Application.getInstance().getCurrentUser().token;
		}
		activity.specialTopics = specialTopicsApi.getSpecialTopics(topicId, uid, token);
	}

	@Override
	protected boolean b(Message msg) {
		if (e()) {
			activity.listView.e();
			List<News> newses = activity.specialTopics.newses;
			
			for (News news : newses) {
				news.topicIsPass = false;			
			}
			activity.adapter = new NewsListAdapter(activity.q(), newses);
			activity.bannerDesc.setText(activity.specialTopics.description);
			// A fixed image-processing query is added to the topic image URL before the image is
			// loaded into bannerImage.
			com.andframe.k.b.a(activity.specialTopics.topicImageUrl + "?imageView2/1/w/480/h/120/q/50", activity.bannerImage);
			activity.showList(activity.adapter);
		}else {
			activity.listView.f();
			activity.showError(m_2);
		}
		return false;
	}
	
}
