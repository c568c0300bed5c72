// Stand-in for ActivityRouter (com.github.mzule.activityrouter), not served by Maven Central: opens
// the activity whose @Router annotation names the route of a URL. The route table is read at run
// time from the @Router annotations of the activities declared in the app's manifest.
package com.github.mzule.activityrouter.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.github.mzule.activityrouter.annotation.Router;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Routers {

    private static Map<String, Class<?>> routes;

    private Routers() {
    }

    public static boolean open(Context context, String url) {
        return open(context, Uri.parse(url), getGlobalCallback(context));
    }

    public static boolean open(Context context, String url, RouterCallback callback) {
        return open(context, Uri.parse(url), callback);
    }

    public static boolean open(Context context, Uri uri) {
        return open(context, uri, getGlobalCallback(context));
    }

    /** The callback that the Application provides (RouterCallbackProvider), or none. */
    private static RouterCallback getGlobalCallback(Context context) {
        Context application = context.getApplicationContext();
        return application instanceof RouterCallbackProvider
                ? ((RouterCallbackProvider) application).provideRouterCallback() : null;
    }

    /**
     * Opens the activity of the URL's route (its first path segment, or its host when it has no
     * path), with the query parameters as extras typed as the activity's @Router says. Web
     * (http/https) URLs name no route.
     */
    public static boolean open(Context context, Uri uri, RouterCallback callback) {
        if (callback != null && callback.beforeOpen(context, uri)) {
            return true;
        }
        Class<?> target = findRoute(context, uri);
        if (target == null) {
            if (callback != null) {
                callback.notFound(context, uri);
            }
            return false;
        }
        try {
            Intent intent = new Intent(context, target);
            putExtras(intent, uri, target.getAnnotation(Router.class));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (RuntimeException e) {
            if (callback != null) {
                callback.error(context, uri, e);
            }
            return false;
        }
        if (callback != null) {
            callback.afterOpen(context, uri);
        }
        return true;
    }

    private static Class<?> findRoute(Context context, Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return null;
        }
        List<String> segments = uri.getPathSegments();
        String route = segments.isEmpty() ? uri.getHost() : segments.get(0);
        return route == null ? null : routes(context).get(route);
    }

    /**
     * The library builds its route table at compile time with an annotation processor. This stub
     * scans the manifest's activities by reflection on first use, so an activity that is not in
     * the manifest, or whose class fails to load, gets no route.
     */
    private static synchronized Map<String, Class<?>> routes(Context context) {
        if (routes == null) {
            routes = new HashMap<>();
            try {
                PackageInfo info = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
                if (info.activities != null) {
                    for (ActivityInfo activity : info.activities) {
                        addRoutes(context, activity.name);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return routes;
    }

    private static void addRoutes(Context context, String className) {
        Class<?> type;
        try {
            type = Class.forName(className, false, context.getClassLoader());
        } catch (ClassNotFoundException | LinkageError e) {
            return;
        }
        Router router = type.getAnnotation(Router.class);
        if (router != null) {
            for (String route : router.value()) {
                routes.put(route, type);
            }
        }
    }

    private static void putExtras(Intent intent, Uri uri, Router router) {
        for (String name : uri.getQueryParameterNames()) {
            String value = uri.getQueryParameter(name);
            if (TextUtils.isEmpty(value)) {
                intent.putExtra(name, value);
            } else if (Arrays.asList(router.intParams()).contains(name)) {
                intent.putExtra(name, Integer.parseInt(value));
            } else if (Arrays.asList(router.longParams()).contains(name)) {
                intent.putExtra(name, Long.parseLong(value));
            } else if (Arrays.asList(router.booleanParams()).contains(name)) {
                intent.putExtra(name, Boolean.parseBoolean(value));
            } else {
                intent.putExtra(name, value);
            }
        }
    }
}
