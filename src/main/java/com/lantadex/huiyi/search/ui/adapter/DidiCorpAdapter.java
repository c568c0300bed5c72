/*
 * Fills item_didi_corp rows from NewHomeItem entries through BaseQuickAdapter, which calls convert
 * once for each row. convert only casts the item and hands it to bindCorp. A tap that follows too
 * quickly after a previous one is ignored. Otherwise a logged-in user is sent to NavigationHelper
 * with the item's coordinates, address and name, and a guest is sent to the login screen.
 */
package com.lantadex.huiyi.search.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.UserSession;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.utils.NavigationHelper;
import com.lantadex.huiyi.home.entity.NewHomeItem;
import com.lantadex.huiyi.login.ui.activity.login.LoginActivity;

public class DidiCorpAdapter extends BaseQuickAdapter {

    /**
     * Passed to navigation and cast to Activity for the login screen, so it must be an Activity.
     */
    Context context;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Items must be NewHomeItem instances. Any other type throws ClassCastException at this
        // cast.
        bindCorp(baseViewHolder, (NewHomeItem) o);
    }

    public DidiCorpAdapter(Context context) {
        super(R.layout.item_didi_corp);
        this.context = context;
    }

    protected void bindCorp(final BaseViewHolder helper, final NewHomeItem item) {

        helper.setText(R.id.corp_name, item.getName());
        helper.setText(R.id.corp_address, item.getAddress());
        LinearLayout linearLayout = helper.getView(R.id.layout);
        // The tracking code ends in the row's layout position as read at bind time, and the click
        // listener is attached to the row's layout container.
        SpmFactory.createViewSpm()
                .setSpm("android.didisearch.corp." + helper.getLayoutPosition())
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (ClickUtils.isFastDoubleClick())
                            return;
                        if (UserSession.getInstance().isLoggedIn()) {
                            NavigationHelper.navigate(context, item.getLat(), item.getLng(), item.getAddress(), item.getName(), "2");
                        } else {
                            LoginActivity.launch((Activity) context, "right-in");
                        }
                    }
                })
                .bindTo(linearLayout);
    }
}
