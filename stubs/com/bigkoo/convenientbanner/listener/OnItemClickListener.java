// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), not served by Maven Central: a tap
// on a banner page.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    /** position: the page's index in the banner's data. */
    void onItemClick(int position);
}
