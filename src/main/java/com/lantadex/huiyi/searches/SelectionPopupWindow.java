/*
 * Builds a filter popup: a vertical list where each row shows one Selection's title and its
 * options as tappable tags, with reset and confirm buttons below. init inflates the layout and
 * wires the adapter and both buttons; it must run before show, which uses the content and anchor
 * views that init stores. Tag taps flip an option's isSelect flag in place, reset clears every
 * flag, and confirm closes the popup and hands the same list to OnSelectionListener.onConfirm.
 */
package com.lantadex.huiyi.searches;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.devices.ui.home.view.DeviceMenuPopup;
import com.lantadex.huiyi.searches.entity.Selection;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 类描述：搜索结果页popupWindow
 */
public class SelectionPopupWindow {

    /**
     * The caller's list; picks are recorded as flags on the Selection options themselves, so the
     * caller reads the result from the same objects.
     */
    private List<Selection> selections;
    private OnSelectionListener listener;
    private PopupWindow popupWindow;
    private View contentView;
    private View anchorView;
    private Context context;

    public SelectionPopupWindow(Context context) {
        this.context = context;
    }

    public SelectionPopupWindow init(View anchorView, List<Selection> selections) {
        this.anchorView = anchorView;
        this.selections = selections;
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_search_selection, null);
        TextView resetTv = (TextView) contentView.findViewById(R.id.tv_reset);
        TextView confirmTv = (TextView) contentView.findViewById(R.id.tv_confirm);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recycle_view);

        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        PopupViewAdapter adapter = new PopupViewAdapter(selections);
        recyclerView.setAdapter(adapter);
        // Both button listeners capture this same list and adapter, so reset and confirm act on
        // the rows on screen; the setSpm string is an identifier bound along with the listener.
        SpmFactory.createViewSpm().setSpm("android.search.popupWindow.reset").setOnClickListener(ResetClickListenerFactory.create(this, selections, adapter)).bindTo(resetTv);

        SpmFactory.createViewSpm().setSpm("android.search.popupWindow.confirm").setOnClickListener(ClickListenerFactory.create(this, selections)).bindTo(confirmTv);
        return this;
    }

    /**
     * 重置条件
     */
    final void onResetClick(List selections, SelectionPopupWindow.PopupViewAdapter adapter, View view) {
        // When ClickUtils.isRapidClick returns true the tap does nothing.
        if (!ClickUtils.isRapidClick()) {
            resetSelections(selections);
            // Changing the flags alone does not repaint the tags; rebinding every row rebuilds
            // them with the unselected colors.
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * 搜索结果
     */
    void onConfirmClick(List selections, View view) {
        if (!ClickUtils.isRapidClick()) {
            // popupWindow stays null until show runs, so this guards a confirm that arrives before
            // the popup was ever displayed.
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            if (listener != null) {
                // The list passed on is the one the rows display, so the listener finds the picks
                // by each option's isSelect flag.
                listener.onConfirm(selections);
            }
        }
    }

    /**
     * 重置所有筛选项为未选中
     */
    private void resetSelections(List<Selection> mSelections) {
        // Walks every group and every option in it; an empty list does nothing. Example: two
        // groups of three options each make six setSelect(false) calls.
        for (int i = 0; i < mSelections.size(); i++) {
            for (int j = 0; j < mSelections.get(i).getSelections().size(); j++) {
                mSelections.get(i).getSelections().get(j).setSelect(false);
            }
        }
    }

    /**
     * 显示PopupWindow
     */
    public void show() {
        // Uses contentView and anchorView from init; the returned popup is kept so a confirm can
        // close it, and each call replaces it.
        popupWindow = DeviceMenuPopup.showDropDown(contentView,
                anchorView, 0, RemindFooterListenerFactory.create(this));
    }

    /**
     * 弹窗关闭时回调
     */
    final void notifyDismiss() {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * Returns this so it can be chained after init; the field is read only when a confirm or
     * dismiss happens.
     */
    public SelectionPopupWindow setOnSelectionListener(OnSelectionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 点击监听
     */
    public interface OnSelectionListener {
        /**
         * 搜索结果
         */
        void onConfirm(List<Selection> selections);

        /**
         * 弹窗关闭
         */
        void onDismiss();
    }

    /**
     * 筛选每行搜索框
     */
    public class PopupViewAdapter extends BaseQuickAdapter<Selection, BaseViewHolder> {

        public PopupViewAdapter(@Nullable List<Selection> data) {
            super(R.layout.item_selection_pop, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Selection selection) {
            bindItem(baseViewHolder, selection);
        }

        /**
         * 绑定布局
         */
        protected void bindItem(final BaseViewHolder holder, final Selection selection) {
            holder.setText(R.id.tv_title, selection.getCandidateName());
            TagFlowLayout tagFlowLayout = holder.getView(R.id.taglayout);
            tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int i, FlowLayout flowLayout) {
                    return false;
                }
            });
            // Rows are recycled, so tags left from the row's previous binding are cleared before
            // this group's options are added.
            tagFlowLayout.removeAllViews();
            tagFlowLayout.setAdapter(new TagAdapter<Selection.SelectionsBean>(selection.getSelections()) {
                @Override
                public View getView(FlowLayout parent, int position, Selection.SelectionsBean selectionsBean) {
                    // Each option gets a new TextView colored by its flag: selected shows white
                    // text on color_429fff, unselected shows gray_999999 text on color_f5f5f5.
                    TextView tv = (TextView) mLayoutInflater.inflate(R.layout.item_tv_selection, parent, false);
                    tv.setText(selectionsBean.getSelectionDescribe());
                    tv.setTextColor(selectionsBean.isSelect() ? Color.WHITE : mContext.getResources().getColor(R.color.gray_999999));
                    tv.setBackgroundColor(mContext.getResources().getColor(selectionsBean.isSelect() ? R.color.color_429fff : R.color.color_f5f5f5));
                    return tv;
                }
            });
            tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Finds the row by the holder's adapter position at tap time and flips the
                    // option at the tapped index, so a second tap restores its first state.
                    boolean isSelect = getData().get(holder.getAdapterPosition()).getSelections().get(position).isSelect();
                    getData().get(holder.getAdapterPosition()).getSelections().get(position)
                            .setSelect(!isSelect);
                    // Rebinding all rows rebuilds this row's tags, which is how the new colors
                    // appear.
                    PopupViewAdapter.this.notifyDataSetChanged();
                    return true;
                }
            });
        }
    }
}
