package com.lantadex.huiyi.common.jsbrige.router;

import android.content.Context;
import android.net.Uri;

/**
 * A RouteCallback whose caller says what to do when no native page matches the URI (for example
 * open the H5 page of the menu item instead). The mapping to H5 pages, the opening animation and
 * the error prompt stay those of RouteCallback.
 */
public abstract class SimpleRouteCallback extends RouteCallback {

    @Override
    public abstract void notFound(Context context, Uri uri);
}
