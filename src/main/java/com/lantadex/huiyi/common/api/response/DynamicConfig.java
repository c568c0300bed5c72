/*
 * Holds the list of strings under navgationBarHidden, which MainConfig fills from its
 * "DynamicConfig" key.
 */
package com.lantadex.huiyi.common.api.response;

import java.util.List;

public class DynamicConfig {
    private List<String> navgationBarHidden;

    public List<String> getNavgationBarHidden() {
        return navgationBarHidden;
    }

    public void setNavgationBarHidden(List<String> navgationBarHidden) {
        this.navgationBarHidden = navgationBarHidden;
    }

    @Override
    public String toString() {
        return "DynamicConfig{" +
                "navgationBarHidden=" + navgationBarHidden +
                '}';
    }
}
