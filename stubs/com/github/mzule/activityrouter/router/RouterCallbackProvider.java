// Stand-in for ActivityRouter (com.github.mzule/activityrouter), not served by Maven Central: an
// Application that provides the callback of every Routers.open call that names none.
package com.github.mzule.activityrouter.router;

public interface RouterCallbackProvider {
    RouterCallback provideRouterCallback();
}
