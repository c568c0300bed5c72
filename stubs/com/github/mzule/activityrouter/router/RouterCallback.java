// Stand-in for ActivityRouter (com.github.mzule.activityrouter), not served by Maven Central: what
// Routers.open tells its caller while opening a route URL.
package com.github.mzule.activityrouter.router;

import android.content.Context;
import android.net.Uri;

public interface RouterCallback {
    /** No activity declares the URL's route. */
    void notFound(Context context, Uri uri);

    /** Called first; returning true means the caller has handled the URL and nothing is opened. */
    boolean beforeOpen(Context context, Uri uri);

    /** The route's activity has been started. */
    void afterOpen(Context context, Uri uri);

    /** Starting the route's activity failed. */
    void error(Context context, Uri uri, Throwable e);
}
