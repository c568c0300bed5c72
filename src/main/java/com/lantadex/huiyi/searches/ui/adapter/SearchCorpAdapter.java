/*
 * Binds one corp search result to a row of item_search_corp. The name and tags get keyword
 * highlighting, and the space-separated corp_function string becomes a row of small bordered tag
 * views. The logo loads with rounded corners. The row's click is wrapped by a tracking binding
 * that reports the item to the registered listener with type code 3.
 */
package com.lantadex.huiyi.searches.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.StringUtils2;
import com.lantadex.huiyi.searches.listener.OnItemLayoutClickListener;
import com.lantadex.huiyi.searches.entity.CorpBean;
import com.obtaria.framework.transform.RoundTransformation;
import com.obtaria.framework.widget.RemoteImageView;

/**
 * @function 搜索相关机构适配器
 */
public class SearchCorpAdapter extends BaseQuickAdapter<CorpBean.ItemsBean, BaseViewHolder> {

    /**
     * Used for highlighting, tag colours and the logo transformation; it is held from
     * construction.
     */
    Context context;
    /**
     * Must be set through setOnItemLayoutCLickListener before any row is clicked, because
     * onItemClick calls it without a null check.
     */
    OnItemLayoutClickListener listener;

    public void setOnItemLayoutCLickListener(OnItemLayoutClickListener listener) {
        this.listener = listener;
    }


    public SearchCorpAdapter(Context context) {
        super(R.layout.item_search_corp);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CorpBean.ItemsBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(final BaseViewHolder helper, final CorpBean.ItemsBean item) {
        helper.setText(R.id.item_tittle, StringUtils2.highlightKeyword(context, item.getName()))
                .setText(R.id.item_detail, StringUtils2.highlightKeyword(context, item.getCorp_tags()));

        LinearLayout taglayout = helper.getView(R.id.taglayout);

        // Splitting on single spaces yields empty pieces for repeated spaces, e.g. "A  B" gives
        // ["A", "", "B"]; the loop skips the empty piece, so two tags appear.
        String[] sText = item.getCorp_function().split(" ");
        // Rows are recycled, so the tags from the previously bound item must be cleared first, or
        // they would pile up.
        taglayout.removeAllViews();
        for (int i = 0; i < sText.length; i++) {
            if(TextUtils.isEmpty(sText[i]))continue;
            TextView tagView = new TextView(taglayout.getContext());
            tagView.setText(sText[i]);
            LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins and padding here are raw pixel values, while the text size below is in sp.
            buttonLayoutParams.setMargins(0, 0, 20, 0);
            tagView.setPadding(10, 6, 10, 6);
            tagView.setLayoutParams(buttonLayoutParams);
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tagView.setTextColor(context.getResources().getColor(R.color.blue_76acf8));
            tagView.setBackgroundResource(R.drawable.bg_stroke_circle_blue);
            taglayout.addView(tagView);
        }

        RemoteImageView imageView = (RemoteImageView) helper.getView(R.id.item_image);
        imageView.setBitmapTransformation(new RoundTransformation(context, 10));
        imageView.setImageUri(item.getCorp_logo());


        final View view = helper.getView(R.id.item_layout);

        // The tracking id embeds the corp id, and the click handler is attached through this
        // binding rather than set directly on the view.
        SpmFactory.createViewSpm()
                .setSpm("android.searchCorp.list." + item.getCorp_id())
                .setOnClickListener(v -> onItemClick(item, v))
                .bindTo(view);
    }

    void onItemClick(final CorpBean.ItemsBean item, View view) {
        listener.onItemLayoutClick(view, 3, item);
    }
}
