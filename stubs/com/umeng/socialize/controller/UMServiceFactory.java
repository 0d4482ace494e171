/* Stand-in for Umeng social's UMServiceFactory, which is not served: the services keep no state of their own, so each call makes one. */
package com.umeng.socialize.controller;

public class UMServiceFactory {
    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService();
    }
}
