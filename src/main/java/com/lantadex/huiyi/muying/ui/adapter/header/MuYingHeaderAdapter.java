/*
 * Registers the three item types of the mother-and-baby index list on a MultiHeaderEntity helper.
 * Function and tips items use a single layout each. School items also get a header and a footer
 * layout and start folded. Position offsets come from the wrapped adapter's header count.
 */
package com.lantadex.huiyi.muying.ui.adapter.header;

import com.crazysunj.multitypeadapter.entity.MultiHeaderEntity;
import com.crazysunj.multitypeadapter.helper.AsynAdapterHelper;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.muying.ui.adapter.MuYingIndexAdapter;

/**
 * <p>描述：母婴头部adapter</p>
 */

public class MuYingHeaderAdapter extends AsynAdapterHelper<MultiHeaderEntity, MuYingIndexAdapter> {


    /**
     * Each type constant is also passed as its own level in registerMoudle.
     */
    public static final int TYPE_FUNCTION = 0;
    public static final int TYPE_TIPS = 1;
    public static final int TYPE_SCHOOL = 2;


    public MuYingHeaderAdapter() {
        // No initial data is passed; entities are supplied to the helper later.
        super(null);
    }

    /**
     * Delegates to mAdapter.getHeaderLayoutCount(), so the result follows whatever headers it currently
     * holds.
     */
    @Override
    protected int getPreDataCount() {
        // Returning the header count makes the helper offset data positions. With 1 header view,
        // the first data entity sits at adapter position 1.
        return mAdapter.getHeaderLayoutCount();
    }

    @Override
    protected void registerMoudle() {
        registerMoudle(TYPE_FUNCTION).level(TYPE_FUNCTION)
                .layoutResId(R.layout.item_muying_function)
                .register();
        registerMoudle(TYPE_TIPS).level(TYPE_TIPS)
                .layoutResId(R.layout.item_muying_tips)
                .register();
        // Only this type has a header (title_icon_title), a footer (item_muying_more), minSize(4)
        // and isFolded(true).
        registerMoudle(TYPE_SCHOOL).level(TYPE_SCHOOL)
                .headerResId(R.layout.title_icon_title)
                .layoutResId(R.layout.item_muying_gravida_school)
                .footerResId(R.layout.item_muying_more)
                .minSize(4)
                .isFolded(true)
                .register();
    }

}
