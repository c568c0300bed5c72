/*
 * Same count-plus-indexed-entries scheme as MainSearchHistory, under the store name
 * "SEARCH_HISTORY", with its keys exposed as public constants. getInstance keeps one lazily
 * created object bound to the first context given. saveHistory stores a list's size and each
 * string; getHistory rebuilds the list from those keys; clear empties the store and shows a toast.
 */
package com.lantadex.huiyi.search.other;

import android.content.Context;

import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.obtaria.framework.storage.PreferenceStore;
import com.obtaria.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史
 */
public class SearchHistory {
    /**
     * Holds how many "History_<index>" entries are valid; getHistory reads indices 0 up to this
     * value minus one.
     */
    public static final String HISTORY_SIZE_KEY = "History_size";
    public static final String HISTORY_PREFIX = "History_";

    private static SearchHistory instance;
    private PreferenceStore prefs;

    public SearchHistory(Context context) {
        prefs = new PreferenceStore(context, "SEARCH_HISTORY");
    }

    public static SearchHistory getInstance(Context context) {
        if (instance == null)
            instance = new SearchHistory(context);
        return instance;
    }

    public List<String> getHistory() {
        List<String> list = new ArrayList<>();
        // An absent count reads as 0, so a new or cleared store yields an empty list.
        int size = prefs.getInt(HISTORY_SIZE_KEY, 0);
        for (int i = 0; i < size; i++) {
            String str = prefs.getString(HISTORY_PREFIX + i, null);
            list.add(str);
        }
        return list;
    }

    public void saveHistory(List<String> historys) {
        // The count is written before the entries; a list of 3 writes "History_size" = 3 and then
        // keys "History_0" to "History_2".
        prefs.putInt(HISTORY_SIZE_KEY, historys.size());
        for (int i = 0; i < historys.size(); i++) {
            String str = prefs.getString(HISTORY_PREFIX + i, null);
            str = historys.get(i);
            prefs.putString(HISTORY_PREFIX + i, str);
        }
    }

    public void clear() {
        prefs.clear();
        ToastUtils.show(HuiyiApplication.getInstance(), "清除成功");
    }
}
