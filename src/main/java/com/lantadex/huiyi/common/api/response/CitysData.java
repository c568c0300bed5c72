/*
 * Wraps one list of union beans, stored and returned as the same reference and null until set.
 */
package com.lantadex.huiyi.common.api.response;

import com.lantadex.huiyi.location.entity.UnionsBean;

import java.util.List;

public class CitysData {

    private List<UnionsBean> unions;

    public List<UnionsBean> getUnions() {
        return unions;
    }

    public void setUnions(List<UnionsBean> unions) {
        this.unions = unions;
    }
}
