/*
 * An error reply from the server with a code and a message that falls back to a fixed text.
 */
package com.brimetro.cpnews.model.receive;

import com.andframe.m.b.l;

/**
 * 错误信息
 */

public class ServerError {

    public String errorCode = "";// 错误代号
    public Object errorMessage = "";// 错误描述


    public ServerError() {

    }

    public String getErrorMessage() {
        // errorMessage is an Object, so toString turns whatever it holds into text. When
        // l.a(detail) is true, the fixed server-error text replaces it.
        String detail = errorMessage.toString();
        if (l.a(detail)) {
            detail = "服务器异常";
        }
        return detail;
    }
}
