/*
 * Lists a user's babies from BabyListData, one item_baoma_detail row each, with a round avatar,
 * name, date info and a selected-state indicator driven by isDefault. Each row has two click
 * targets: the whole baby area and a show toggle. Each target forwards the item and its data index
 * to a separately registered AdapterBinder. The hosting screen decides what a click does, and it
 * must register the listeners before clicks can have any effect.
 */
package com.lantadex.huiyi.muying.ui.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.a.AdapterBinder;
import com.lantadex.huiyi.muying.entity.BabyListData;
import com.obtaria.framework.transform.CircleCropTransformation;
import com.obtaria.framework.widget.RemoteImageView;

public class BaomaDetailAdapter extends BaseQuickAdapter<BabyListData.BabyListBean, BaseViewHolder> {
    Context context;

    public BaomaDetailAdapter(Context context){
        super(R.layout.item_baoma_detail);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, BabyListData.BabyListBean item) {
        bindBaby(helper,item);
    }

    protected void bindBaby(final BaseViewHolder helper, final BabyListData.BabyListBean  item){
        RemoteImageView imageView = (RemoteImageView) helper.getView(R.id.item_baoma_detail_baby_icon);
        Context con = imageView.getContext();
        imageView.setBitmapTransformation(new CircleCropTransformation(con));
        // The placeholder depends on type: 0 uses ic_baby_birth, and any other value uses
        // ic_baoma_baby. The remote image from getImage is loaded over it.
        imageView.setImageUriWithDefaultResource(item.getType() ==0 ?R.mipmap.ic_baby_birth : R.mipmap.ic_baoma_baby,item.getImage());
        helper.setText(R.id.item_baoma_detail_baby_name, item.getName());
        helper.setText(R.id.item_baoma_detail_baby_birthday, item.getDateInfo());
        //设置默认显示状态
        helper.getView(R.id.item_baoma_detail_index_show).setSelected(item.isDefault());
        helper.getView(R.id.item_baoma_detail_index_is_show)
                .setOnClickListener(view -> onBabyShowClick(item, helper, view));
        helper.getView(R.id.item_baoma_detail_baby).setOnClickListener(view -> onBabyClick(item, helper, view));
    }


    /**
     * The index is computed when the click happens, not at bind time, so it follows the row's
     * current layout position. With one header, a row at layout position 3 reports data index 2.
     */
    final void onBabyShowClick(BabyListData.BabyListBean item, BaseViewHolder helper, View v){
        if (itemShowClickListener != null) itemShowClickListener.bind(this,item,helper.getLayoutPosition() - getHeaderLayoutCount());
    }

    final void onBabyClick(BabyListData.BabyListBean item, BaseViewHolder helper, View v){
        if (itemClickListener != null) itemClickListener.bind(this,item,helper.getLayoutPosition() - getHeaderLayoutCount());
    }

    /**
     * Click and show-toggle listeners are held separately. A click with no listener set is
     * ignored.
     */
    private AdapterBinder<BabyListData.BabyListBean,BaomaDetailAdapter> itemClickListener;
    public void setOnBRVAHItemClickListener(AdapterBinder<BabyListData.BabyListBean,BaomaDetailAdapter> listener) {
        this.itemClickListener = listener;
    }

    private AdapterBinder<BabyListData.BabyListBean,BaomaDetailAdapter> itemShowClickListener;
    public void setOnBRVAHItemShowClickListener(AdapterBinder<BabyListData.BabyListBean,BaomaDetailAdapter> listener) {
        this.itemShowClickListener = listener;
    }


}
