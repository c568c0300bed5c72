package com.lantadex.huiyi.hospital.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.hospital.entity.DepartLevelItem;

import java.util.List;

/**
 * Left list of the department picker: the first-level groups. The selected group is kept on the
 * items themselves (DepartLevelItem.isSelected), drawn white with blue text; the others are grey.
 * A tap on a row goes to the listener with the adapter, the item and its position.
 */
public class FirstLevelAdapter extends BaseQuickAdapter<DepartLevelItem, BaseViewHolder> {

    private static final int COLOR_SELECTED = Color.parseColor("#76acf8");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    private OnItemClickListener listener;

    public FirstLevelAdapter() {
        super(R.layout.item_first_level_department, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartLevelItem item) {
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        helper.setText(R.id.first_level_name, item.getName());
        helper.setTextColor(R.id.first_level_name, item.isSelected() ? COLOR_SELECTED : COLOR_NORMAL);
        helper.itemView.setBackgroundResource(item.isSelected() ? R.color.white : R.color.bg_color);
        helper.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(this, item, position);
            }
        });
    }

    /** Shows the groups with the one at selectedPosition selected. */
    public void setData(List<DepartLevelItem> data, int selectedPosition) {
        markSelected(data, selectedPosition);
        setNewData(data);
    }

    public void setSelectedPosition(int position) {
        markSelected(getData(), position);
        notifyDataSetChanged();
    }

    private static void markSelected(List<DepartLevelItem> data, int selectedPosition) {
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelected(i == selectedPosition);
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(FirstLevelAdapter adapter, DepartLevelItem item, int position);
    }
}
