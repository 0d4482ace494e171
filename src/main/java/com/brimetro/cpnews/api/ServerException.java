/*
 * An unchecked exception whose message is the server's error text, built either from a plain
 * string or from a ServerError.
 */
package com.brimetro.cpnews.api;

import com.brimetro.cpnews.model.receive.ServerError;

/**
 * 服务器返回的错误，消息为服务器的错误描述
 */
public class ServerException extends RuntimeException {

    public ServerException(String message) {
        super(message);
    }

    public ServerException(ServerError error) {
        super(error.getErrorMessage());
    }
}
