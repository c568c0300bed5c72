/*
 * Builds one shared OkHttp client and hands out Retrofit services built on it, cached per base
 * URL. The private constructor defines an offline-cache interceptor and then calls initClient.
 * initClient creates the static client once, with a 100 MB disk cache, a persistent cookie jar and
 * three interceptors in order: redirectToServer, the interceptor from
 * ClientInterceptor.create(this), and body logging. createService looks up or builds a Retrofit
 * for a base URL, so all services share the client's cookies, cache and timeouts. addCommonHeaders
 * appends device and app query parameters and a User-Agent, filling its field values lazily on
 * first use.
 */
package com.lantadex.huiyi.common.api;

import android.text.TextUtils;

import com.google.gson.JsonParser;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.FormsConfig;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.obtaria.framework.converter.CustomConverterFactory;
import com.obtaria.framework.data.network.PersistentCookieCache;
import com.obtaria.framework.data.network.persistentcookiejar.PersistentCookieJar;
import com.obtaria.framework.data.network.persistentcookiejar.cache.SetCookieCache;
import com.obtaria.framework.data.network.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.obtaria.framework.utils.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    //Header常量
    public static final String CACHE_CONTROL_HEADER = "Cache-Control: public, max-age=";
    public static final String CONTENT_TYPE_HEADER = "Content-Type:";
    public static final String USER_AGENT_HEADER = "User-Agent";

    //Media常量
    public static final String JSON_MEDIA_TYPE = "application/json;charset=utf-8";
    public static final String FORM_MEDIA_TYPE = "application/x-www-form-urlencoded";
    //缓存失效时间60妙
    public static final int CACHE_MAX_AGE = 60;
    //缓存过期时间7天
    public static final int CACHE_MAX_STALE = 60 * 60 * 24 * 7;
    /**
     * Evaluates to "only-if-cached, max-stale=604800".
     */
    public static final String CACHE_CONTROL_OFFLINE = "only-if-cached, max-stale=" + CACHE_MAX_STALE;
    /**
     * Evaluates to "max-age=0".
     */
    public static final String CACHE_CONTROL_NO_CACHE = "max-age=" + 0;

    public static final String HTTP_LOG_TAG = "HuiYiHttp";
    public static final String CHANNEL_APP = "App";
    public static final String OS_TYPE_ANDROID = "Android";
    public static final String UNION_ID_KEY = "unionId";
    public static final String INVOKER_CHANNEL_KEY = "invokerChannel";
    public static final String INVOKER_DEVICE_ID_KEY = "invokerDeviceId";
    public static final String INVOKER_DEVICE_TYPE_KEY = "invokerDeviceType";
    public static final String INVOKER_DEVICE_VERSION_KEY = "invokerDeviceVersion";
    public static final String INVOKER_APP_VERSION_KEY = "invokerAppVersion";
    public static final String OS_TYPE_KEY = "OSType";

    private Interceptor cacheInterceptor;
    private String userAgent;
    private String deviceId;
    private String deviceType;
    private String deviceVersion;
    private String appVersion;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance, client included, to other threads.
     */
    private static volatile ApiClient INSTANCE = null;
    /**
     * Static and created once by initClient; getClient, clearCookies and every Retrofit from
     * createRetrofit read this same client.
     */
    private static OkHttpClient OKHTTP_CLIENT;

    /**
     * The unsynchronized check skips the lock once the instance exists; the second check inside
     * the lock stops two threads that both saw null from each building one.
     */
    public static ApiClient getInstance() {
        if (INSTANCE == null) {
            synchronized (ApiClient.class){
                if (INSTANCE==null){
                    INSTANCE = new ApiClient();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Acts only when the client exists and its jar is a PersistentCookieJar, which is the jar
     * initClient installs; in any other case nothing is cleared.
     */
    public void clearCookies(){
        if(null != OKHTTP_CLIENT){
            CookieJar cookieJar = OKHTTP_CLIENT.cookieJar();
            if(null!=cookieJar && cookieJar instanceof PersistentCookieJar){
                ((PersistentCookieJar) cookieJar).clear();
            }
        }
    }

    private ApiClient() {
        //初始化Okhttp
        cacheInterceptor = chain -> {
            Request request = chain.request();
            if (!NetworkUtils.isNetworkAvailable(HuiyiApplication.getInstance())) {
                //网络不可用
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }
            Response response = chain.proceed(request);

            response.header("Set-Cookie");
            if (NetworkUtils.isNetworkAvailable(HuiyiApplication.getInstance())) {
                String cacheControl = request.cacheControl().toString();
                return response.newBuilder().header("Cache-Control", cacheControl)
                        .removeHeader("Pragma").build();
            } else {
                return response.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + CACHE_MAX_STALE)
                        .removeHeader("Pragma").build();
            }
        };
        // Runs last because initClient passes this instance to ClientInterceptor.create.
        initClient();
    }

    /**
     * CookieJar over PersistentCookieCache: saveFromResponse adds each cookie under the response
     * URL and skips null or empty lists; loadForRequest returns whatever the cache holds for the
     * request URL.
     */
    private class PersistentCookieStore implements CookieJar {
        private final PersistentCookieCache cookieCache;

        public PersistentCookieStore() {
            super();
            this.cookieCache = new PersistentCookieCache(HuiyiApplication.getInstance(), true);
        }

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> list) {
            if(null!=list && list.size()>0){
                for(Cookie cookie : list){
                    cookieCache.add(url, cookie);
                }
            }
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            return cookieCache.get(url);
        }
    }

    /**
     * 用HashMap对retrofit的创建做缓存，需要的会优先在缓存中查找
     */
    private HashMap<String, Retrofit> retrofitCache = new HashMap<>();

    /**
     * Builds a new Retrofit on the shared client on each call. Converter factories are tried in
     * the order added, so CustomConverterFactory gets the first chance at each type before Gson.
     * The RxJava2 adapter lets service methods return Observable.
     */
    public Retrofit createRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(OKHTTP_CLIENT)
                .addConverterFactory(new CustomConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Keys are compared as exact strings, so two spellings of the same server get two Retrofit
     * instances. The first call for a given string builds and stores one.
     */
    public <T> T createService(String baseUrl, Class<T> serviceClass) {
        Retrofit retrofit = retrofitCache.get(baseUrl);

        if (retrofit == null) {
            retrofit = createRetrofit(baseUrl);
            retrofitCache.put(baseUrl, retrofit);
        }

        return retrofit.create(serviceClass);
    }

    /**
     * Because of the null checks, the client is built at most once per process, even though the
     * constructor calls this method; the lock is on OkHttpClient.class.
     */
    private void initClient() {
        if (OKHTTP_CLIENT == null) {
            synchronized (OkHttpClient.class) {
                if (OKHTTP_CLIENT == null) {
                    //设置缓存路径
                    File cacheFile = new File(HuiyiApplication.getInstance().getCacheDir(), "HttpCache");
                    // 100 * 1024 * 1024 = 104857600 bytes is the size cap of the disk cache.
                    Cache cache = new Cache(cacheFile, 100 * 1024 * 1024);

                    JsonParser jsonParser = new JsonParser();

                    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(ResponseParser.create(jsonParser));
                    // BODY level logs headers and full bodies of every request and response
                    // through the logger that ResponseParser.create returns.
                    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

                    // Application interceptors run in the order added: redirectToServer rewrites
                    // the host first, the ClientInterceptor then sees the redirected URL, and
                    // logging runs last, so it records the final request. Read and connect
                    // timeouts are five minutes each.
                    OKHTTP_CLIENT = new OkHttpClient.Builder()
                            .cache(cache)
                            .addInterceptor(ApiClient::redirectToServer)
                            .addInterceptor(ClientInterceptor.create(this))
                            .addInterceptor(loggingInterceptor)
                            .cookieJar(new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(HuiyiApplication.getInstance())))
                            .retryOnConnectionFailure(true)
                            .readTimeout(5, TimeUnit.MINUTES)
                            .connectTimeout(5, TimeUnit.MINUTES)
                            .build();
                }
            }
        }
    }

    /**
     * With the system property huiyi.server set (e.g. "http://127.0.0.1:12345/"), sends the
     * request to that server instead, keeping its path and query.
     */
    public static Response redirectToServer(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String server = System.getProperty("huiyi.server");
        // An unset or empty property, or one that HttpUrl.parse cannot read and returns null for,
        // leaves the request unchanged.
        HttpUrl base = TextUtils.isEmpty(server) ? null : HttpUrl.parse(server);
        if (base == null) {
            return chain.proceed(request);
        }
        // Only scheme, host and port come from the override, so any path in the property is
        // ignored. A property without a port gets the scheme default: 80 for http, 443 for https.
        HttpUrl url = request.url().newBuilder()
                .scheme(base.scheme())
                .host(base.host())
                .port(base.port())
                .build();
        return chain.proceed(request.newBuilder().url(url).build());
    }

    //HTTP日志不输出
    static void discardLog(JsonParser jsonParser, String message) {
    }

    /**
     * Rebuilds the request with OSType=Android, invokerChannel=App, the four device and app
     * parameters and a User-Agent header, keeping method and body. addQueryParameter appends, so a
     * name already on the URL ends up there twice.
     */
    Response addCommonHeaders(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        //通用参数的处理
        HttpUrl url = request.url();
        // Read before any parameters are added, so the check below sees only what the caller
        // supplied.
        String unionId = url.queryParameter(UNION_ID_KEY);

        HttpUrl.Builder builder = url.newBuilder()
                .addQueryParameter(OS_TYPE_KEY, OS_TYPE_ANDROID)
                .addQueryParameter(INVOKER_CHANNEL_KEY, CHANNEL_APP);

        // Each device value is stored in a field after its first lookup, so later changes in
        // FormsConfig do not reach this instance.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = FormsConfig.getInstance().getMac();
        }
        builder.addQueryParameter(INVOKER_DEVICE_ID_KEY, deviceId);

        if (TextUtils.isEmpty(deviceType)) {
            deviceType = FormsConfig.getInstance().getDeviceModel();
        }
        builder.addQueryParameter(INVOKER_DEVICE_TYPE_KEY, deviceType);

        if (TextUtils.isEmpty(deviceVersion)) {
            deviceVersion = FormsConfig.getInstance().getOsVersion();
        }
        builder.addQueryParameter(INVOKER_DEVICE_VERSION_KEY, deviceVersion);

        if (TextUtils.isEmpty(appVersion)) {
            appVersion = FormsConfig.getInstance().getNativeVersion();
        }
        builder.addQueryParameter(INVOKER_APP_VERSION_KEY, appVersion);

        // The city code is added only when the caller gave no unionId and the URL is not the
        // union-list endpoint. A call that already carries unionId=7 keeps 7 and gets no second
        // copy.
        if (TextUtils.isEmpty(unionId) && !url.toString().contains("user-web/restapi/common/corp/unionList")) {
            builder.addQueryParameter(UNION_ID_KEY, AppConfig.getInstance().getCurrentCityCode());
        }

        url = builder.build();

        Request.Builder builder1 = request.newBuilder();

        // Built once and then reused, so the network type and config readiness it embeds are those
        // at first use.
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = buildUserAgent();
        }

        // header() replaces any User-Agent the request already had instead of adding a second one.
        builder1.header(USER_AGENT_HEADER, userAgent);

        //设置通用请求头和公共参数
        builder1.method(request.method(), request.body())
                .url(url);

        return chain.proceed(builder1.build());
    }

    /**
     * Result is "ClientApp(QY/1.2.0) netType=N isShowBP=1" for a network value N when config is
     * ready (isShowBP=0 otherwise). When the http.agent property is set, its value and a space
     * come first.
     */
    private String buildUserAgent() {
        String httpAgent = System.getProperty("http.agent");
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("ClientApp(QY/")
                .append("1.2.0")
                .append(") ")
                .append("netType=")
                .append(FormsConfig.getInstance().getNetwork())
                .append(" isShowBP=")
                .append(AppConfig.getInstance().isConfigReady() ? 1 : 0);

        return TextUtils.isEmpty(httpAgent) ? stringBuilder.toString() : httpAgent.concat(" ").concat(stringBuilder.toString());
    }

    /**
     * Non-null whenever an instance exists, since the constructor builds the client before
     * returning.
     */
    public OkHttpClient getClient() {
        return OKHTTP_CLIENT;
    }
}
