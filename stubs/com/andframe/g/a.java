// Stands in for AndFrame's class com.andframe.g.a (error text for the user), written from the app's calls.
package com.andframe.g;

public class a {

    /**
     * 出错提示：prefix 加上异常（及其起因）的说明；异常为 null 时只有 prefix。
     */
    public static String a(Throwable ex, String prefix) {
        String head = prefix == null ? "" : prefix;
        if (ex == null) {
            return head;
        }
        StringBuilder text = new StringBuilder();
        Throwable cause = ex;
        while (cause != null) {
            String message = cause.getMessage();
            if (message == null || message.length() == 0) {
                message = cause.getClass().getSimpleName();
            }
            if (text.indexOf(message) < 0) {
                if (text.length() > 0) {
                    text.append("\r\n");
                }
                text.append(message);
            }
            cause = cause.getCause() == cause ? null : cause.getCause();
        }
        if (head.length() == 0) {
            return text.toString();
        }
        char last = head.charAt(head.length() - 1);
        return "！!。.：:".indexOf(last) >= 0 ? head + text : head + "：" + text;
    }
}
