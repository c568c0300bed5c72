/*
 * Builds a dialog that shows a title over a vertical list of strings and reports the tapped item
 * through DeviceItemSelectListener. create returns a CustomDialog, not this class. The item
 * adapter gives the last row a bottom-rounded background and every other row a different one.
 */
package com.lantadex.huiyi.devices.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.crazysunj.rvdivider.LinearDividerItemDecoration;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.CustomDialog;

import java.util.List;

public class DeviceListDialog extends Dialog {

    public DeviceListDialog(@NonNull Context context) {
        super(context);
    }

    public DeviceListDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * Adds nothing to Dialog.show.
     */
    @Override
    public void show() {
        super.show();
    }

    public static class DeviceListBuilder {

        private Context context;
        private String title;
        private List<String> items;
        private DeviceItemSelectListener listener;


        public DeviceListBuilder(Context context) {
            this.context = context;
        }

        public DeviceListBuilder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public DeviceListBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DeviceListBuilder setItems(List<String> items) {
            this.items = items;
            return this;
        }

        public DeviceListBuilder setListener(DeviceItemSelectListener listener) {
            this.listener = listener;
            return this;
        }


        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            View mainView = inflater.inflate(R.layout.dialog_devicelist, null);
            dialog.addContentView(mainView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Outside taps do not close it, but back-key cancel is not turned off here. A null
            // title shows as empty text.
            dialog.setCanceledOnTouchOutside(false);
            ((TextView) mainView.findViewById(R.id.dialog_tittle)).setText(title);
            // A null or empty list hides the list view and shows only the title; no listener is
            // needed then.
            if (items != null && items.size() > 0) {
                RecyclerView recyclerView = (RecyclerView) mainView.findViewById(R.id.recycle_view);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                // The adapter gets the builder's own list, and the click handler reads that same
                // list by position.
                DeviceItemAdapter adapter = new DeviceItemAdapter(R.layout.item_string, items);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The listener is called without a null check, so setListener is required
                        // whenever items are given. The dialog is passed along and is not
                        // dismissed here.
                        listener.onItemSelected(dialog, items.get(position), position);
                    }
                });
                recyclerView.setAdapter(adapter);
                recyclerView.addItemDecoration(new LinearDividerItemDecoration.Builder().
                        setDividerColor(context.getResources().getColor(R.color.gray_eeeeee)).
                        build());
            }else{
                mainView.findViewById(R.id.recycle_view).setVisibility(View.GONE);
            }
            dialog.setContentView(mainView);
            return dialog;
        }

    }


    private static class DeviceItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        /**
         * The two values only need to differ; bindItem compares the holder's type with
         * lastItemType.
         */
        private static int lastItemType = 0;
        private static int normalItemType = 1;

        public DeviceItemAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected int getDefItemViewType(int position) {
            // With 3 items, positions 0 and 1 get 1 and position 2 gets 0. A single item is both
            // first and last, so it gets the bottom-rounded background.
            return position == getData().size() - 1 ? lastItemType : normalItemType;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder holder, String item) {
            // Reads the type the holder was created with, as set by getDefItemViewType.
            if (holder.getItemViewType() == lastItemType) {
                holder.getView(R.id.item_text).setBackgroundResource(R.drawable.bg_cornor_bottom);
            } else {
                holder.getView(R.id.item_text).setBackgroundResource(R.drawable.bg_cornor);
            }
            holder.setText(R.id.item_text, item);
        }
    }

    public interface DeviceItemSelectListener {
        /**
         * position is the tapped row's adapter position, which is also its index in the items
         * list.
         */
        void onItemSelected(DialogInterface dialog, String item, int position);
    }

}
