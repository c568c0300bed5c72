/*
 * Binds one DoctsBean item to a row of item_search_doct. The row shows a circle-cropped image from
 * doct_logo, a title joining doct_name and doct_profe, a detail joining the corp and dept names, a
 * doct_spec line, and a score label that is shown only for a real score. Every text part gets
 * keyword highlighting, and row clicks reach the registered listener with type code 2.
 */
package com.lantadex.huiyi.searches.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.StringUtils2;
import com.lantadex.huiyi.searches.listener.OnItemLayoutClickListener;
import com.lantadex.huiyi.searches.entity.DoctsBean;
import com.obtaria.framework.transform.CircleCropTransformation;
import com.obtaria.framework.widget.RemoteImageView;

/**
 * @function 搜索专家适配器
 */
public class SearchDoctAdapter extends BaseQuickAdapter<DoctsBean.ItemsBean, BaseViewHolder> {

    Context context;
    /**
     * Must be set before a row is clicked; onItemClick calls it without a null check.
     */
    OnItemLayoutClickListener listener;

    public void setOnItemLayoutCLickListener(OnItemLayoutClickListener listener) {
        this.listener = listener;
    }


    public SearchDoctAdapter(Context context) {
        super(R.layout.item_search_doct);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctsBean.ItemsBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(final BaseViewHolder helper, final DoctsBean.ItemsBean item) {

        RemoteImageView imageView = (RemoteImageView) helper.getView(R.id.item_image);
        imageView.setBitmapTransformation(new CircleCropTransformation(imageView.getContext()));
        // The mipmap avatar is passed as the fallback image for the remote logo.
        imageView.setImageUriWithDefaultResource(R.mipmap.ic_avatar_doctor, item.getDoct_logo());

        helper.setText(R.id.item_remark, item.getScore().equals("0") ? "" : item.getScore());

        // TextUtils.concat keeps the highlight spans of each part, where plain string
        // concatenation would drop them; the single space separates the two parts.
        helper.setText(R.id.item_tittle,  TextUtils.concat(StringUtils2.highlightKeyword(context, item.getDoct_name()), " ", StringUtils2.highlightKeyword(context, item.getDoct_profe())))
                .setText(R.id.item_detail, TextUtils.concat(StringUtils2.highlightKeyword(context, item.getCorp_name()), " ", StringUtils2.highlightKeyword(context, item.getDept_name())))
                .setText(R.id.item_detail_name, StringUtils2.highlightKeyword(context, item.getDoct_spec()));

        final View view = helper.getView(R.id.item_layout);

        // A score of "0" counts as no score: "0" or an empty score hides the label, while a score
        // such as "4.5" shows it with that text.
        if (TextUtils.isEmpty(item.getScore()) || item.getScore().equals("0")) {
            helper.setVisible(R.id.item_remark, false);
        } else {
            helper.setVisible(R.id.item_remark, true);
            helper.setText(R.id.item_remark, item.getScore().equals("0") ? "" : item.getScore());

        }

        SpmFactory.createViewSpm()
                .setSpm("")
                .setOnClickListener(v -> onItemClick(item, v))
                .bindTo(view);
    }

    void onItemClick(final DoctsBean.ItemsBean item, View view) {
        listener.onItemLayoutClick(view, 2, item);
    }
}
