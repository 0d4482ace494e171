/* Stand-in for Umeng social's SocializeException, which is not served. */
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {
    public SocializeException(String message) {
        super(message);
    }
}
