package com.obtaria.framework.data.network.exception;

/**
 * A call that the server answered with a result code other than success; the message is the
 * server's.
 */
public class ApiException extends RuntimeException {

    private final int errorCode;

    public ApiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
