/*
 * Holds two string lists, level one and level two, with a setter and getter for each.
 */
package com.lantadex.huiyi.home.entity;

import java.util.List;

public class OtherResourceBean {
    /**
     * The field names begin with capitals, and each setter assigns its lower-case parameter to the
     * matching capitalised field.
     */
    private List<String> CacheListLevelOne;
    private List<String> CacheListLevelTwo;

    public List<String> getCacheListLevelOne() {
        return CacheListLevelOne;
    }

    public void setCacheListLevelOne(List<String> cacheListLevelOne) {
        CacheListLevelOne = cacheListLevelOne;
    }

    public List<String> getCacheListLevelTwo() {
        return CacheListLevelTwo;
    }

    public void setCacheListLevelTwo(List<String> cacheListLevelTwo) {
        CacheListLevelTwo = cacheListLevelTwo;
    }
}
