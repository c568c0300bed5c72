/*
 * Persists a list of search strings in a PreferenceStore named "Main_Search_HISTORY", as a count
 * under "History_size" plus one entry per index under "History_0", "History_1" and so on.
 * getHistory reads back exactly that many entries in order; saveHistory writes the count and then
 * each entry; clear wipes the whole store and shows a toast.
 */
package com.lantadex.huiyi.search.other;

import android.content.Context;

import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.obtaria.framework.storage.PreferenceStore;
import com.obtaria.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：主界面搜索历史记录
 */

public class MainSearchHistory {

    private static MainSearchHistory instance;
    private PreferenceStore prefs;

    public MainSearchHistory(Context context){
        prefs = new PreferenceStore(context, "Main_Search_HISTORY");
    }

    /**
     * Lazily created on first call; later calls ignore their context argument and return the same
     * object.
     */
    public static MainSearchHistory getInstance(Context context){
        if (instance == null)
            instance = new MainSearchHistory(context);
        return instance;
    }

    public List<String> getHistory(){
        List<String> list = new ArrayList<>();
        int size = prefs.getInt("History_size", 0);
        for (int i = 0; i < size; i++) {
            // A missing key yields null, which is added to the list as-is.
            String str = prefs.getString("History_" + i, null);
            list.add(str);
        }
        return list;
    }

    public void saveHistory(List<String> historys){
        // Saving a shorter list leaves higher "History_i" keys in place, but getHistory never
        // reads past the new count.
        prefs.putInt("History_size", historys.size());
        for (int i = 0; i < historys.size(); i++) {
            String str = prefs.getString("History_" + i, null);
            str = historys.get(i);
            prefs.putString("History_" + i, str);
        }
    }

    public void clear(){
        prefs.clear();
        ToastUtils.show(HuiyiApplication.getInstance(),"清除成功");
    }
}
