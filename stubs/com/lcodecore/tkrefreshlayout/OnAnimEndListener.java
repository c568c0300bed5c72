// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout), not served by Maven Central:
// told when a header's finishing animation is over.
package com.lcodecore.tkrefreshlayout;

public interface OnAnimEndListener {
    void onAnimEnd();
}
