package com.brimetro.cpnews;

import com.brimetro.cpnews.api.BaseApi;

import appserver.AppServer;

/**
 * The server stand-in on a loopback port, started once, with the app's server setting pointed at it.
 */
public final class TestServer {
    private static AppServer server;

    public static synchronized AppServer start() throws Exception {
        if (server == null) {
            server = AppServer.start(0);
            System.setProperty(BaseApi.SERVER_PROPERTY, server.getUrl());
        }
        return server;
    }
}
