package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in of the app's backend server (the maker's servers can't be had): an OkHttp
 * MockWebServer that answers the endpoints the app calls in the app's own envelope
 * ({"success":true,"resultCode":100,"msg":"...","data":...}; 100 means success). It keeps what
 * the app posts in memory and starts its lists from data.json beside this file. Point the app at
 * it with the system property huiyi.server (see ApiClient).
 */
public class BackendServer {

    public static final int OK = 100;

    /** Answers one endpoint: the request, its parameters (query and form fields merged). */
    public interface Handler {
        MockResponse handle(RecordedRequest request, Map<String, String> params);
    }

    private final MockWebServer web = new MockWebServer();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    /** The server's state: starts as data.json, changed by what the app posts. */
    public final JsonObject data = new JsonObject();

    public BackendServer() {
        reset();
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    return answer(request);
                } catch (RuntimeException e) {
                    // a handler that fails is a server error, as on a real server
                    e.printStackTrace();
                    return new MockResponse().setResponseCode(500);
                }
            }
        });
        CoreEndpoints.register(this);
        StartEndpoints.register(this);
        BrowserEndpoints.register(this);
        AccountEndpoints.register(this);
        HospitalEndpoints.register(this);
        SearchEndpoints.register(this);
        MessageEndpoints.register(this);
        InquiryEndpoints.register(this);
        ChatEndpoints.register(this);
        ScanEndpoints.register(this);
        RecordEndpoints.register(this);
        ReportEndpoints.register(this);
        HealthEndpoints.register(this);
        RechargeEndpoints.register(this);
        DeviceEndpoints.register(this);
        DeviceUploadEndpoints.register(this);
        MuyingEndpoints.register(this);
    }

    /** Starts the server and returns its base URL, e.g. http://127.0.0.1:40123/. */
    public String start() throws IOException {
        web.start();
        return web.url("/").toString();
    }

    public void shutdown() throws IOException {
        web.shutdown();
    }

    /** Drops what the app posted: the state is data.json again. */
    public void reset() {
        for (String key : new ArrayList<>(data.keySet())) {
            data.remove(key);
        }
        try (InputStream in = BackendServer.class.getResourceAsStream("data.json")) {
            JsonObject start = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (String key : start.keySet()) {
                data.add(key, start.get(key));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adds (or replaces) the handler of a path, given without leading slash, e.g. "a/b.json". */
    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** The paths of the requests received so far, each with its query, in order. */
    public List<String> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    private MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath().substring(1);
        received.add(url.encodedQuery() == null ? path : path + "?" + url.encodedQuery());
        Handler handler = handlers.get(path);
        if (handler == null) {
            return new MockResponse().setResponseCode(404);
        }
        Map<String, String> params = new HashMap<>();
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        String contentType = request.getHeader("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            HttpUrl form = HttpUrl.parse("http://form/?" + request.getBody().readUtf8());
            for (String name : form.queryParameterNames()) {
                params.put(name, form.queryParameter(name));
            }
        }
        return handler.handle(request, params);
    }

    /** A JSON body as it is, without the envelope. */
    public static MockResponse json(Object body) {
        String text = body instanceof JsonElement ? body.toString() : new Gson().toJson(body);
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(text);
    }

    /** The app's envelope with a result code, a message and data (may be null); 100 succeeds. */
    public static MockResponse envelope(int resultCode, String msg, Object data) {
        return envelope(resultCode == OK, resultCode, msg, data);
    }

    /** The envelope of a call that succeeded (or not) with another result code than 100. */
    public static MockResponse envelope(boolean success, int resultCode, String msg, Object data) {
        JsonObject body = new JsonObject();
        body.addProperty("success", success);
        body.addProperty("resultCode", resultCode);
        body.addProperty("msg", msg);
        if (data != null) {
            body.add("data", data instanceof JsonElement ? (JsonElement) data : new Gson().toJsonTree(data));
        }
        return json(body);
    }

    public static MockResponse ok(Object data) {
        return envelope(OK, "success", data);
    }

    /** The rows of a page (counted from 1) of size rows each; none past the end. */
    static JsonArray page(JsonArray all, int page, int size) {
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            rows.add(all.get(i));
        }
        return rows;
    }
}
