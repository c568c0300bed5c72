package com.obtaria.framework.data.network.response;

/**
 * The server's envelope around every answer: a result code, a message and the payload. Gson fills
 * the fields by name, and the whole object is also written back to JSON for the H5 pages.
 */
public class ApiResponse<T> {

    /** The result code of a successful call. */
    private static final int SUCCESS_CODE = 100;

    private int resultCode;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return resultCode == SUCCESS_CODE;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
