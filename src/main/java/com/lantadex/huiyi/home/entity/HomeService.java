/*
 * Holds the top and bottom service window lists, plus a bottom window count and a more flag. The
 * count and flag have no setters here, so they stay 0 and false unless filled from outside.
 */
package com.lantadex.huiyi.home.entity;

import java.util.List;

public class HomeService {
    private List<HomeTopService> topWindowList;
    private List<HomeBottomService> bottomWindowList;
    private int bottomWindowNum;
    private boolean more;

    public int getBottomWindowNum() {
        return bottomWindowNum;
    }

    public boolean isMore() {
        return more;
    }

    public List<HomeTopService> getTopWindowList() {
        return topWindowList;
    }

    public void setTopWindowList(List<HomeTopService> topWindowList) {
        this.topWindowList = topWindowList;
    }

    public List<HomeBottomService> getBottomWindowList() {
        return bottomWindowList;
    }

    public void setBottomWindowList(List<HomeBottomService> bottomWindowList) {
        this.bottomWindowList = bottomWindowList;
    }
}
