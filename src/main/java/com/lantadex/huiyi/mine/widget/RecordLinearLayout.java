/*
 * Row of action buttons for one record entry. addRecordButton appends a styled RecordTextView per
 * button, tags it with a tracking key built from the module name and button type, and routes its
 * click through dispatchButtonClick to whichever OnButtonClickListener is set at that moment.
 */
package com.lantadex.huiyi.mine.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.mine.entity.NewRecordData.RegPagesBean.RecordsBean;
import com.lantadex.huiyi.mine.entity.RecordButtonData;

public class RecordLinearLayout extends LinearLayout {

    /**
     * Read at click time, not when a button is added, so setting it after buttons exist still
     * takes effect.
     */
    private OnButtonClickListener listener;

    public RecordLinearLayout(Context context) {
        this(context, null);
    }

    public RecordLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call adds one more button and never removes old ones, so binding the same instance
     * twice without clearing its children stacks duplicate buttons.
     */
    public void addRecordButton(String module, RecordsBean bean, RecordButtonData data) {
        RecordTextView textView = new RecordTextView(getContext());
        textView.setText(data.getTypeDes());
        SpmFactory.createViewSpm().setSpm(buildActionKey(module, data.getType()))
                .setOnClickListener(view -> dispatchButtonClick(bean, data, view))
                .bindTo(textView);
        addView(textView);
    }

    /**
     * With no listener set, the click is dropped silently.
     */
    void dispatchButtonClick(RecordsBean recordsBean, RecordButtonData data, View view) {
        if (listener != null) {
            listener.onButtonClick(recordsBean, data);
        }
    }

    /**
     * Maps a button type to a tracking key suffix; for example module "record" with type 4 gives
     * "record.pay", and an unlisted type such as 9 gives "record.empty".
     */
    private String buildActionKey(String module, int recordType) {
        if (recordType == 4) {
            return module + ".pay";
        } else if (recordType == 1) {
            return module + ".cancel_1";
        } else if (recordType == 2) {
            return module + ".cancel_2";
        } else if (recordType == 6) {
            return module + ".again";
        } else if (recordType == 3) {
            return module + ".evaluate";
        } else if (recordType == 7) {
            return module + ".reregist";
        } else if (recordType == 0) {
            return module + ".reorder";
        } else if (recordType == 5) {
            return module + ".queue";
        } else {
            return module + ".empty";
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public interface OnButtonClickListener {
        void onButtonClick(RecordsBean recordsBean, RecordButtonData data);
    }
}
