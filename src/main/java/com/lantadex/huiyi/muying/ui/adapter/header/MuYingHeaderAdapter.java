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
     * These values are the keys used when each header type is registered in n(); changing one
     * changes its registered key.
     */
    public static final int TYPE_FUNCTION = 0;
    public static final int TYPE_TIPS = 1;
    public static final int TYPE_SCHOOL = 2;


    public MuYingHeaderAdapter() {
        super(null);
    }

    /**
     * Delegates to u.getHeaderLayoutCount(), so the result follows whatever headers u currently
     * holds.
     */
    @Override
    protected int l() {
        return u.getHeaderLayoutCount();
    }

    @Override
    protected void n() {
        b(TYPE_FUNCTION).a(TYPE_FUNCTION)
                .b(R.layout.item_muying_function)
                .d();
        b(TYPE_TIPS).a(TYPE_TIPS)
                .b(R.layout.item_muying_tips)
                .d();
        b(TYPE_SCHOOL).a(TYPE_SCHOOL)
                .c(R.layout.title_icon_title)
                .b(R.layout.item_muying_gravida_school)
                .d(R.layout.item_muying_more)
                .e(4)
                .a(true)
                .d();
    }

}
