/*
 * Shows a bottom dialog where the user picks tags from a grid, types a remark and confirms.
 * ResultDialogBuilder.create inflates the layout, makes the dialog, wires the confirm button to
 * the builder and fills a four-column tag grid from the electrocardTagArray string resource.
 * Tapping a tag flips its selected flag in the builder's list. On confirm the builder turns the
 * selected items into one string with TagUtils and passes it, with the remark text, to the
 * ResultListener.
 */
package com.lantadex.huiyi.devices.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.devices.adapter.TagLayoutAdapter;
import com.lantadex.huiyi.devices.entity.SelectBean;
import com.lantadex.huiyi.devices.utils.TagUtils;

import java.util.ArrayList;
import java.util.List;

public class ElectrocardResultDialog extends Dialog {
    private Context context;

    public ElectrocardResultDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.context = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Width comes from the default display, so the window spans the full screen width, and
        // gravity puts it at the bottom edge.
        getWindow().setGravity(Gravity.BOTTOM);

        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = d.getWidth();
        getWindow().setAttributes(params);
    }

    @Override
    public void show() {
        // An exception while setting the animation is only printed, so the dialog still shows.
        try {
            getWindow().setWindowAnimations(R.style.PopupAnimation);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.show();
    }

    public static class ResultDialogBuilder implements View.OnClickListener {
        private Activity activity;
        private RecyclerView tagList;
        private EditText remarkInput;
        private ElectrocardResultDialog dialog;
        private ResultListener listener;
        private List<SelectBean> selectItems;
        /**
         * This is read only inside create, so setCancelable must be called before create to take
         * effect. With the default, the back key does not cancel the dialog.
         */
        private boolean cancelable = false;

        public ResultDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public ResultDialogBuilder setListener(ResultListener listener) {
            this.listener = listener;
            return this;
        }

        public ResultDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Each call inflates a new layout and builds a new dialog and tag list, replacing the
         * builder's references to earlier ones. initTags needs tagList, so it runs after the views
         * are found.
         */
        public ElectrocardResultDialog create() {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_eletrocard_result, null);
            tagList = view.findViewById(R.id.layout_tag);
            remarkInput = view.findViewById(R.id.et_remark);
            view.findViewById(R.id.btn_ok).setOnClickListener(this);

            dialog = new ElectrocardResultDialog(activity, R.style.Dialog);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(cancelable);
            initTags();
            return dialog;
        }

        private void initTags() {
            tagList.setLayoutManager(new GridLayoutManager(activity, 4));
            TagLayoutAdapter tagLayoutAdapter = new TagLayoutAdapter();
            String[] tagStringList = activity.getResources().getStringArray(R.array.electrocardTagArray);
            selectItems = createItems(tagStringList);
            tagLayoutAdapter.setNewData(selectItems);
            tagLayoutAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Selection lives in the SelectBean list shared with the adapter, so the whole
                    // list is redrawn after each flip.
                    toggleItem(selectItems, position);
                    adapter.notifyDataSetChanged();
                }
            });
            tagList.setAdapter(tagLayoutAdapter);
            tagList.addItemDecoration(
                    new GridItemDecoration(4, 20, false));
        }

        private void toggleItem(List<SelectBean> dataList, int position) {
            if (dataList.get(position).isSelected()) {
                dataList.get(position).setSelected(false);
            } else {
                dataList.get(position).setSelected(true);
            }
        }

        private List<SelectBean> createItems(String[] tagStringList) {
            List<SelectBean> dataList = new ArrayList<>();
            for (int i = 0; i < tagStringList.length; i++) {
                SelectBean in = new SelectBean();
                in.setSelected(false);
                in.setS(tagStringList[i]);
                dataList.add(in);
            }
            return dataList;
        }

        @Override
        public void onClick(View v) {
            // Only the confirm button is registered. The listener is read at click time, so
            // setListener may come after create, and this handler does not dismiss the dialog.
            switch (v.getId()) {
                case R.id.btn_ok:
                    String tags = TagUtils.getSelectedTagString(selectItems);
                    String remark = remarkInput.getText().toString();
                    if (listener != null) listener.onConfirm(tags, remark);
                    break;
            }
        }
    }

    public interface ResultListener {
        void onConfirm(String tags, String remark);
    }
}
