/*
 * Shows ClassifysData entries as header tiles from rc_head_item, each with a Glide-loaded icon and
 * a name. bindItem binds a SpmFactory click to the tile layout that launches SingleItemActivity
 * with the entry's name and id.
 */
package com.lantadex.huiyi.news.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.news.entity.ClassifysData;
import com.lantadex.huiyi.news.ui.activity.SingleItemActivity;

public class NewsHeaderAdapter extends BaseQuickAdapter<ClassifysData, BaseViewHolder> {

    public NewsHeaderAdapter() {
        super(R.layout.rc_head_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, ClassifysData item) {
        bindItem(holder, item);
    }

    protected void bindItem(BaseViewHolder holder, ClassifysData item) {
        Glide.with(mContext)
                .load(item.getImg())
                .into((ImageView) holder.getView(R.id.img_icon));
        holder.setText(R.id.tv_title, item.getName());
        // The spm key uses the entry id, e.g. id 7 gives "android.news.header.7", so it follows
        // the entry rather than its row.
        SpmFactory.createViewSpm().setSpm(String.format("android.news.header.%s",item.getId())).setOnClickListener(view -> openSingleItem(item, view)).bindTo(holder.getView(R.id.layout));
    }

    /**
     * The clicked view is ignored; only the captured item's name and id are passed on.
     */
    private void openSingleItem(ClassifysData item, View target) {
        SingleItemActivity.launch(mContext, item.getName(),item.getId());
    }
}
