/*
 * Shows a drop-down popup under an anchor view with a four-column grid of district names, where
 * the user picks one, clears it with reset and reports it with OK. setup must run before show or
 * showWithOffset, since setup inflates popupView and stores the anchor. The chosen name lives in
 * selectedName and is copied into each bean's selected flag, which the adapter reads when binding.
 * Those beans are the caller's own objects, so the flags stay changed after the popup closes.
 */
package com.lantadex.huiyi.home.ui.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.devices.ui.home.view.DeviceMenuPopup;
import com.lantadex.huiyi.home.entity.DistrictAreaData;
import com.lantadex.huiyi.home.ui.widget.adapter.HomeDistrictChoiceAdapter;

import java.util.List;

/**
 * 可根据Anchor View显示一个包含4列多个TextView的Pop
 */
public class DistrictPopup {

    private List<DistrictAreaData.DistrictsBean> districts;
    /**
     * Null means nothing is chosen; beans are matched by name, so every bean sharing that name is
     * marked.
     */
    private String selectedName;
    private HomeDistrictChoiceAdapter adapter;
    private TextView resetView, okView;
    private OnSelectListener listener;
    private Context context;
    private View popupView;
    private RecyclerView recyclerView;
    private View anchorView;
    private PopupWindow popupWindow;

    // 上下文
    public DistrictPopup(Context context) {
        this.context = context;
    }

    // 装配视图
    public DistrictPopup setup(View anchorView, final List<DistrictAreaData.DistrictsBean> districts,
                               String selectedName, OnSelectListener listener) {
        this.anchorView = anchorView;
        this.districts = districts;
        this.selectedName = selectedName;
        this.listener = listener;

        popupView = LayoutInflater.from(context).inflate(R.layout.popup_home_choice, null);

        recyclerView = (RecyclerView) popupView.findViewById(R.id.recycler_cities);
        resetView = (TextView) popupView.findViewById(R.id.tv_reset);
        okView = (TextView) popupView.findViewById(R.id.tv_ok);

        // With no districts the views are still inflated, so the popup can be shown, but no
        // adapter or button listeners are attached.
        if (districts == null || districts.size() == 0) {
            return this;
        }

        // Runs before the adapter exists so the first binding already highlights the passed-in
        // name.
        this.syncSelection();

        adapter = new HomeDistrictChoiceAdapter(districts);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(adapter);
        adapter.setmOnItemClickListener(new HomeDistrictChoiceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, int position) {
                // Tapping a cell replaces the choice, re-marks every bean and redraws the whole
                // grid, which clears the old highlight.
                DistrictPopup.this.selectedName = districts.get(position).getName();
                DistrictPopup.this.syncSelection();
                adapter.notifyDataSetChanged();
            }
        });
        SpmFactory.createViewSpm().setSpm("android.homePage.selectWindow.reset").setOnClickListener(getOnClickListener()).bindTo(resetView);


        SpmFactory.createViewSpm().setSpm("android.homePage.selectWindow.ok").setOnClickListener(getOnClickListener(listener)).bindTo(okView);

        return this;
    }


    /**
     * Adds 0.5 before rounding: a dimension of 10.2 gives Math.round(10.7) = 11, and 10.0 also
     * gives 11.
     */
    public void showWithOffset() {
        // offset w84
        popupWindow = DeviceMenuPopup.showDropDown(popupView, anchorView,
                Math.round(context.getResources().getDimension(R.dimen.w84) + 0.5f), new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (listener != null) {
                            listener.onDismiss();
                        }
                    }
                });

    }

    public void show() {
        popupWindow = DeviceMenuPopup.showDropDown(popupView, anchorView, 0, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });

    }

    /**
     * 重置点击事件
     */
    private View.OnClickListener getOnClickListener() {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastDoubleClick()) {
                    // Reset only clears the choice inside the popup; the listener hears nothing
                    // until OK.
                    DistrictPopup.this.selectedName = null;
                    DistrictPopup.this.syncSelection();
                    adapter.notifyDataSetChanged();
                }
            };
        };




    }


    /**
     * 确认事件
     */

    private View.OnClickListener getOnClickListener(final OnSelectListener listener) {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastDoubleClick()) {
                    // popupWindow stays null until show or showWithOffset runs.
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }

                    if (listener != null) {
                        // Reports null if reset was the last change before OK.
                        listener.onSelected(DistrictPopup.this.selectedName);
                    }
                }
            };
        };


    }


    // 同步选择状态
    private void syncSelection() {
        // Marks a bean true only when its name equals selectedName, so a null selectedName leaves
        // all false; getName is called on every bean, so names must be non-null.
        for (int i = 0; i < districts.size(); i++) {
            if (districts.get(i).getName().equals(selectedName)) {
                districts.get(i).selected = true;
            } else {
                districts.get(i).selected = false;
            }
        }
    }

    // 选中回调
    public interface OnSelectListener {

        /**
         * name may be null when the user reset before pressing OK.
         */
        void onSelected(String name);

        void onDismiss();
    }
}
