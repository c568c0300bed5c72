/* Stand-in for Umeng Push's TagManager (see PushAgent): keeps the device's tags locally. */
package com.umeng.message.tag;

import android.content.SharedPreferences;

import com.umeng.message.common.inter.ITagManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Tags are only kept in the given preferences and success is reported at once, whereas Umeng's
 * TagManager sends the tags to its servers.
 */
public class TagManager {

    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    private final SharedPreferences store;

    public TagManager(SharedPreferences store) {
        this.store = store;
    }

    public void addTags(TCallBack callBack, String... tags) {
        Set<String> all = new HashSet<>(store.getStringSet("tags", new HashSet<String>()));
        all.addAll(Arrays.asList(tags));
        store.edit().putStringSet("tags", all).apply();
        callBack.onMessage(true, new ITagManager.Result());
    }
}
