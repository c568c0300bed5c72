package com.obtaria.framework.data.network.response;

/**
 * The server's envelope around every answer: whether the call succeeded, a result code, a message
 * and the payload. A call can succeed with a result code other than 100 that tells the app what
 * to do next (511: a WeChat account still needs a phone), so callers check both. Gson fills the
 * fields by name, and the whole object is also written back to JSON for the H5 pages.
 */
public class ApiResponse<T> {

    private boolean success;
    private int resultCode;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return success;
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
