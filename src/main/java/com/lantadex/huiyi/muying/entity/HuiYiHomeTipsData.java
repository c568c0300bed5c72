/*
 * Header entity for the multi-type adapter. It carries a list of Tips, reports item type 1 and
 * uses its creation time as its id.
 */
package com.lantadex.huiyi.muying.entity;

import com.crazysunj.multitypeadapter.entity.DefaultMultiHeaderEntity;

import java.util.List;

public class HuiYiHomeTipsData extends DefaultMultiHeaderEntity {

    private List<Tips> tips;
    private long id;

    public HuiYiHomeTipsData(List<Tips> tips) {
        this.tips = tips;
        // The id is the time in milliseconds at construction, so two instances built within the
        // same millisecond get equal ids.
        id = System.currentTimeMillis();
    }

    public List<Tips> getTips() {
        return tips;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public long getId() {
        return id;
    }

    public static class Tips {
        public Tips(String tipTittle, String tipId) {
            this.tipTittle = tipTittle;
            this.tipId = tipId;
        }

        String tipTittle;
        String tipId;

        public String getTipTittle() {
            return tipTittle;
        }

        /**
         * Setters return this so that calls can be chained, for example new Tips(t,
         * i).setTipId(other).
         */
        public Tips setTipTittle(String tipTittle) {
            this.tipTittle = tipTittle;
            return this;
        }

        public String getTipId() {
            return tipId;
        }

        public Tips setTipId(String tipId) {
            this.tipId = tipId;
            return this;
        }
    }
}
