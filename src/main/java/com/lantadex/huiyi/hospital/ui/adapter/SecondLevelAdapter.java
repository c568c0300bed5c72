package com.lantadex.huiyi.hospital.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.hospital.entity.DepartLevelItem;

import java.util.List;

/**
 * Right list of the department picker: the departments that can be booked (the children of the
 * selected group, or the whole list when there is only one level). The tapped row is drawn in
 * blue until new data comes; a tap goes to the listener with the adapter, the item and its
 * position.
 */
public class SecondLevelAdapter extends BaseQuickAdapter<DepartLevelItem, BaseViewHolder> {

    private static final int COLOR_SELECTED = Color.parseColor("#76acf8");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    private OnItemClickListener listener;
    private int selectedPosition = -1;

    public SecondLevelAdapter() {
        super(R.layout.item_second_level_department, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartLevelItem item) {
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        helper.setText(R.id.second_level_name, item.getName());
        helper.setTextColor(R.id.second_level_name, position == selectedPosition ? COLOR_SELECTED : COLOR_NORMAL);
        helper.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(this, item, position);
            }
        });
    }

    @Override
    public void setNewData(List<DepartLevelItem> data) {
        selectedPosition = -1;
        super.setNewData(data);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(SecondLevelAdapter adapter, DepartLevelItem item, int position);
    }
}
