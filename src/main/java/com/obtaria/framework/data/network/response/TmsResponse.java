package com.obtaria.framework.data.network.response;

/**
 * The answer of the content server's ("tms") pages, which carry their payload under "data"
 * without a result code.
 */
public class TmsResponse<T> {

    private T data;

    public T getData() {
        return data;
    }
}
