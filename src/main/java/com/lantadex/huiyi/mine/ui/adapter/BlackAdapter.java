/*
 * Builds the no-show record list: section titles, appointment rows and expandable footers, grouped
 * under per-patient headers that show the patient name and no-show count. convert routes each row
 * by item type to a bind method. Tapping an appointment row opens BlackDetailActivity. Tapping a
 * footer inserts or removes its hidden rows in the shared data list and refreshes the whole list.
 * Grouping comes from each item's getHeaderId, and header views are filled from the same data list
 * through BlackListStatusViewHolder.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.widget.recyclerview.HeaderAdapter;
import com.lantadex.huiyi.mine.entity.BlackListItemDatas;
import com.lantadex.huiyi.mine.ui.activity.BlackDetailActivity;

@SuppressWarnings("unchecked")
public class BlackAdapter extends BaseMultiItemQuickAdapter<BlackListItemDatas, BaseViewHolder>
        implements HeaderAdapter<BlackAdapter.BlackListStatusViewHolder> {

    Activity activity;

    /**
     * Tracking id pattern for appointment rows; %d is the row's index among data rows, with list
     * headers excluded.
     */
    public static final String MASK_BUTTON_TRACK_FORMAT = "android.standUp.maskButton.%d";

    public BlackAdapter(Activity activity) {
        super(null);
        this.activity = activity;
        // item types: 0 title, 1 and 2 list items, 3 footer, 4 divider
        addItemType(0, R.layout.item_common_title);
        // Types 1 and 2 share a layout and a binder. Type 4 has a layout but no case in bindItem,
        // so divider rows are inflated and left unbound.
        addItemType(1, R.layout.item_black_list);
        addItemType(2, R.layout.item_black_list);
        addItemType(3, R.layout.item_black_foot);
        addItemType(4, R.layout.item_black_divider);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlackListItemDatas item) {
        bindItem(helper, item);
    }


    protected void bindItem(BaseViewHolder helper, BlackListItemDatas item) {
        // Each binder gets the row's index in the data list, found by subtracting the header count
        // from the layout position.
        switch (item.getItemType()) {
            case 0:
                bindTitle(helper, item, helper.getLayoutPosition() - getHeaderLayoutCount());
                break;
            case 1:
                bindBlackItem(helper, item, helper.getLayoutPosition() - getHeaderLayoutCount());
                break;
            case 2:
                bindBlackItem(helper, item, helper.getLayoutPosition() - getHeaderLayoutCount());
                break;
            case 3:
                bindFooter(helper, item, helper.getLayoutPosition() - getHeaderLayoutCount());
                break;
        }
    }


    private void bindFooter(BaseViewHolder helper, BlackListItemDatas item, int position) {
        // isFode true means the footer's rows are hidden, so the label offers "查看更多" (see more);
        // otherwise it offers "点击收回" (collapse).
        helper.setText(R.id.item_foot_more, item.isFode() ? "查看更多" : "点击收回");
        helper.getView(R.id.item_foot_more).setOnClickListener(v -> toggleFooter(item, position, helper, v));
    }

    final void toggleFooter(BlackListItemDatas item, int position, BaseViewHolder helper, View v) {
        if (item.isFode()) {
            // Hidden rows are inserted at the footer's own index, which pushes the footer down
            // behind them. For a footer at index 5 with 3 hidden rows, the rows take 5 to 7 and
            // the footer moves to 8. The full refresh rebinds the footer, so its listener then
            // captures the new index.
            getData().addAll(position, item.getBlackListItemDatases());
            item.setFode(false);
            notifyDataSetChanged();
            // The label is updated on the current holder at once, and again on the rebind.
            helper.setText(R.id.item_foot_more, "点击收回");
        } else {
            // removeAll drops every element equal to any of the footer's rows, wherever it sits.
            // The same objects must therefore not appear elsewhere in the data.
            getData().removeAll(item.getBlackListItemDatases());
            item.setFode(true);
            notifyDataSetChanged();
            helper.setText(R.id.item_foot_more, "查看更多");
        }
    }

    private void bindTitle(BaseViewHolder helper, BlackListItemDatas item, int position) {
        helper.setText(R.id.item_home_title, item.header);
    }

    private void bindBlackItem(BaseViewHolder helper, BlackListItemDatas item, int position) {
        // The icon font is loaded from assets on every bind of an appointment row, to draw the
        // "more" glyph.
        Typeface fontFace = Typeface.createFromAsset(helper.itemView.getContext().getAssets(), "iconfont.ttf");
        helper.setTypeface(R.id.black_list_item_more, fontFace);
        helper.setText(R.id.black_list_corp_name, String.format("医院：%s", item.getCorpName()));
        helper.setText(R.id.black_list_dept_name, String.format("科室：%s", item.getDeptName()));
        helper.setText(R.id.black_list_doctor_name, String.format("医生：%s", item.getDoctName()));
        // medAmPm "1" gives morning (上午); any other value, including null, gives afternoon (下午).
        // The text then reads date, half-day, start~end.
        helper.setText(R.id.black_list_date, String.format("预约时间：%s %s %s~%s", item.getMedDate(),
                "1".equals(item.getMedAmPm()) ? "上午" : "下午", item.getStartTime(), item.getEndTime()));

        SpmFactory.createViewSpm()
                .setSpm(String.format(MASK_BUTTON_TRACK_FORMAT, helper.getLayoutPosition() - getHeaderLayoutCount()))
                .setOnClickListener(v -> openBlackDetail(item, v))
                .bindTo(helper.getView(R.id.black_list_layout));
    }

    /**
     * Runs from the row click listener; rapid repeat taps are ignored, and the whole item object
     * is handed to the detail screen.
     */
    void openBlackDetail(BlackListItemDatas item, View view) {
        if (ClickUtils.isRapidClick()) {
            return;
        }
        BlackDetailActivity.lauch(activity, item);
    }

    @Override
    public long getHeaderId(int position) {
        // Rows with equal header ids share one group header; position indexes mData directly.
        return mData.get(position).getHeaderId();
    }

    @Override
    public BlackListStatusViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new BlackListStatusViewHolder(mLayoutInflater.inflate(R.layout.head_common_second, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(BlackListStatusViewHolder holder, int position) {
        fillStatusHolder(holder, position);
    }

    private void fillStatusHolder(BlackListStatusViewHolder holder, int position) {
        // For a count of 3 with the black flag set, the status reads "共爽约3次，进入黑名单"; without the
        // flag it reads just "共爽约3次".
        BlackListItemDatas item = mData.get(position);
        holder.mName.setText(String.format("就诊人：%s",item.getPatientName()));
        holder.mStatus.setText(String.format("共爽约%d次", item.getCount())
                .concat(item.isBlackFlag()?"，进入黑名单":""));
    }

    /**
     * ButterKnife.bind fills both fields through
     * BlackAdapter$BlackListStatusViewHolder_ViewBinding, which requires both ids to exist in
     * head_common_second.
     */
    static class BlackListStatusViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_left)
        TextView mName;
        @BindView(R.id.title_right)
        TextView mStatus;

        public BlackListStatusViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
