package com.lantadex.huiyi.common.search;

import android.content.Context;
import android.text.TextUtils;

import com.obtaria.framework.storage.PreferenceStore;

import java.util.Arrays;
import java.util.List;

public class SearchHistory {

    /**
     * volatile lets double-checked locking work, so no thread sees a half-built instance.
     */
    private static volatile SearchHistory instance;

    /** The preferences file that keeps the keywords. */
    private static final String PREFERENCES = "search_history";

    private SearchHistory() {
    }

    public static SearchHistory getInstance() {
        if (instance == null) {
            synchronized (SearchHistory.class) {
                if (instance == null) {
                    instance = new SearchHistory();
                }
            }
        }
        return instance;
    }

    /**
     * 保存关键词，去重，新的关键词放在首位，最多保存十条
     *
     * @param context 上下文对象
     * @param keyWord 关键词
     * @return 保存的记录长度是否发生变化
     */
    public boolean addKeyword(Context context, String keyWord) {

        // 保存成功
        boolean ret = false;
        // 取出已经保存的关键词
        String preKey = new PreferenceStore(context, PREFERENCES).getString(SearchHistoryKeys.keyWord, null);
        if (!TextUtils.isEmpty(preKey)) {
            String[] keys = preKey.split(",");
            int index = -1; // 记录 preKey中与keyword相同的项的角标
            for (int i = 0; i < keys.length; i++) {
                if (keys[i].equals(keyWord)) {
                    index = i;
                    break;
                }
            }
            String newKey;
            // Once ten or more are stored, only nine old entries can follow the new
            // word. Example: ten stored plus a new word gives the new word and keys[0..8], ten in
            // all. Repeating keys[3] gives it plus the other nine of the first ten, ten in all.
            if (keys.length >= 10) {// 超过十条 数据
                if (index == -1) {
                    StringBuffer sb = new StringBuffer();
                    sb.append(keyWord + ","); // 新的关键词放在首位
                    for (int i = 0; i < 9; i++) {
                        sb.append(keys[i] + ",");
                    }
                    // Drops the trailing comma left by the loop.
                    newKey = sb.substring(0, sb.length() - 1);

                } else { // 重复
                    StringBuffer sb = new StringBuffer();
                    sb.append(keyWord + ",");
                    for (int i = 0; i < 10; i++) {
                        if (i != index) {
                            sb.append(keys[i] + ",");
                        }
                    }
                    newKey = sb.substring(0, sb.length() - 1);
                }
            } else { // 不超过十条
                if (index == -1) {
                    StringBuffer sb = new StringBuffer();
                    sb.append(keyWord + ","); // 新的关键词放在首位
                    for (int i = 0; i < keys.length; i++) {
                        sb.append(keys[i] + ",");
                    }
                    newKey = sb.substring(0, sb.length() - 1);

                } else { // 重复
                    StringBuffer sb = new StringBuffer();
                    sb.append(keyWord + ",");
                    for (int i = 0; i < keys.length; i++) {
                        if (i != index) {
                            sb.append(keys[i] + ",");
                        }
                    }
                    newKey = sb.substring(0, sb.length() - 1);
                }
            }
            new PreferenceStore(context, PREFERENCES).putString(SearchHistoryKeys.keyWord, newKey);
            // A change is reported only when the string length differs. Moving a repeated word to
            // the front keeps the length, so that returns false.
            if (preKey.length() != newKey.length()) ret = true;
        } else { // 什么都没有
            new PreferenceStore(context, PREFERENCES).putString(SearchHistoryKeys.keyWord, keyWord);
            ret = true;
        }

        return ret;
    }

    /**
     * 获取最近搜素关键词的历史记录
     *
     * @param context 上下文
     * @return 关键字列表
     */
    public List<String> getKeywords(Context context) {
        String preKey = new PreferenceStore(context, PREFERENCES).getString(SearchHistoryKeys.keyWord, null);
        if (TextUtils.isEmpty(preKey)) {
            // Returns null rather than an empty list when nothing is stored or after
            // clearKeywords.
            return null;
        } else {
            String keys[] = preKey.split(",");
            // The returned list is fixed-size and backed by the split array, so adding to it
            // throws.
            return Arrays.asList(keys);
        }
    }

    /**
     * 清除历史记录
     *
     * @param context 上下文
     */
    public void clearKeywords(Context context) {
        // An empty string makes addKeyword and getKeywords treat the history as empty.
        new PreferenceStore(context, PREFERENCES).putString(SearchHistoryKeys.keyWord, "");
    }

    interface SearchHistoryKeys {
        String keyWord= "key_word";
    }
}
