/*
 * HttpLoggingInterceptor.Logger that passes each logged message, with the JsonParser given to
 * create, to ApiClient.discardLog. Whatever happens to the message is decided there, not here.
 */
package com.lantadex.huiyi.common.api;

import com.google.gson.JsonParser;

import okhttp3.logging.HttpLoggingInterceptor;

final class ResponseParser implements HttpLoggingInterceptor.Logger {

    private final JsonParser parser;

    private ResponseParser(JsonParser parser) {
        this.parser = parser;
    }

    public static HttpLoggingInterceptor.Logger create(JsonParser parser) {
        return new ResponseParser(parser);
    }

    @Override
    public void log(String message) {
        ApiClient.discardLog(parser, message);
    }
}
