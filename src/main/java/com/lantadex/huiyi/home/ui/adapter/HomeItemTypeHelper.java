/*
 * Registers the home list's row kinds with the multi-type adapter helper, pairing each module key
 * with a level and a layout resource. It also reports the adapter's header layout count as the
 * number of rows that come before the data.
 */
package com.lantadex.huiyi.home.ui.adapter;

import com.crazysunj.multitypeadapter.entity.MultiHeaderEntity;
import com.crazysunj.multitypeadapter.helper.AsynAdapterHelper;
import com.lantadex.huiyi.R;

import java.util.List;

public class HomeItemTypeHelper extends AsynAdapterHelper<MultiHeaderEntity, HomeAdapter> {

    /**
     * The LEVEL_ and TYPE_ constants share the values 0 to 5; each registration passes a LEVEL_
     * value as the module key and the matching TYPE_ value to level().
     */
    public static final int LEVEL_TITLE = 0;
    public static final int LEVEL_REMIND = 1;
    public static final int LEVEL_SECTION = 2;
    public static final int LEVEL_CONTENT = 3;
    public static final int LEVEL_EMPTY = 4;
    public static final int LEVEL_SPACE = 5;

    public static final int TYPE_TITLE = 0;
    public static final int TYPE_REMIND = 1;
    public static final int TYPE_SECTION = 2;
    public static final int TYPE_CONTENT = 3;
    public static final int TYPE_EMPTY = 4;
    public static final int TYPE_SPACE = 5;

    public HomeItemTypeHelper() {
        // Starts with no data list: null is handed to the base helper.
        super(null);
    }

    public HomeItemTypeHelper(List<MultiHeaderEntity> data) {
        super(data);
    }

    public HomeItemTypeHelper(List<MultiHeaderEntity> data, int headerLayoutCount) {
        super(data, headerLayoutCount);
    }

    @Override
    protected void registerMoudle() {
        // Only the title module sets a headerResId, and it reuses item_home_title, the same layout
        // the section module uses as its item layout.
        registerMoudle(LEVEL_TITLE)
                .level(HomeItemTypeHelper.TYPE_TITLE).headerResId(R.layout.item_home_title).layoutResId(R.layout.item_home_remind_switcher).register();
        registerMoudle(LEVEL_SPACE)
                .level(HomeItemTypeHelper.TYPE_SPACE).layoutResId(R.layout.item_space_view).register();
        registerMoudle(LEVEL_SECTION)
                .level(HomeItemTypeHelper.TYPE_SECTION).layoutResId(R.layout.item_home_title).register();
        registerMoudle(LEVEL_CONTENT)
                .level(HomeItemTypeHelper.TYPE_CONTENT).layoutResId(R.layout.item_home_content).register();
        registerMoudle(LEVEL_EMPTY)
                .level(HomeItemTypeHelper.TYPE_EMPTY).layoutResId(R.layout.empty_hospital).register();
    }

    /**
     * Returns the header layout count taken from the adapter.
     */
    @Override
    protected int getPreDataCount() {
        return mAdapter.getHeaderLayoutCount();
    }
}
