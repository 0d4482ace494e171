/*
 * Requests one page of notifications. The page number and size go into a JSONObject passed to
 * postForList with NotificationInfo as the element class, and any failure is rethrown unchanged by
 * sneakyThrow without a throws clause.
 */
package com.brimetro.cpnews.api;

import com.brimetro.cpnews.model.NotificationInfo;

import java.util.List;

import org.json.JSONObject;

public class NotificationApi extends BaseApi {

    public List<NotificationInfo> getNotificationList(int currentPage, int pageSize) {
        try {
            final JSONObject postObject = new JSONObject();
            postObject.put("currentPage", currentPage);
            postObject.put("pageSize", pageSize);
            return postForList("/notify/getNotificationList", NotificationInfo.class,
                    postObject);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The RuntimeException return type exists only so callers can write throw in front of the
        // call.
        throw (T) throwable;
    }
}
