// Stands in for AndFrame's class com.andframe.util.text.StringUtil (string checks), written from the app's calls.
package com.andframe.util.text;

public class StringUtil {

    /** null 或空串 */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
