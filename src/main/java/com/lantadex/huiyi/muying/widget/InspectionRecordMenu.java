/*
 * A FrameLayout that shows one pregnancy or inspection record: an icon by type, the record name,
 * the report time and the patient label. The constructor inflates menu_inspection_record into this
 * view and caches its child views. bind fills those views and attaches a tracked click listener to
 * the item. A click is routed back to openReport, which opens the report detail screen.
 */
package com.lantadex.huiyi.muying.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.utils.DateUtils;
import com.lantadex.huiyi.mine.ui.activity.ReportDetailActivity;
import com.lantadex.huiyi.muying.entity.InspectionRecordData;

import java.util.Locale;

/**
 * <p>描述：孕产检记录item</p>
 */

public class InspectionRecordMenu extends FrameLayout {

    private TextView contentText;
    private TextView dateText;
    private TextView nameText;
    private TextView statusText;
    private ImageView iconView;
    private View statusIconView;
    private View itemView;

    /**
     * %s receives the patient name from getPatientName.
     */
    private static final String patientLabelFormat = "就诊人：%s";

    public InspectionRecordMenu(Context context) {
        this(context, null);
    }

    public InspectionRecordMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InspectionRecordMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Passing this as the root attaches the inflated layout directly, so every findViewById
        // below searches that layout.
        inflate(context, R.layout.menu_inspection_record, this);

        contentText = (TextView) findViewById(R.id.menu_report_content);
        dateText = (TextView) findViewById(R.id.menu_report_date);
        nameText = (TextView) findViewById(R.id.menu_report_name);
        statusText = (TextView) findViewById(R.id.menu_report_status);
        iconView = (ImageView) findViewById(R.id.report_icon);
        statusIconView = findViewById(R.id.report_status_icon);
        // moreText is not kept as a field; it needs only the one-time typeface setup below.
        TextView moreText = (TextView) findViewById(R.id.menu_report_more);
        itemView = findViewById(R.id.menu_report_item);

        // The icon font is loaded from the app assets on each construction.
        moreText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iconfont.ttf"));
    }

    /**
     * Bind values are set on cached views, so every view that depends on the record must be set
     * here to avoid showing values left from earlier data.
     */
    public void bind(InspectionRecordData data, int position) {
        int itemType = data.getType();
        // Type 1 gets the checkout icon and type 2 the image icon. Any other type sets no
        // background, so iconView keeps whatever background it already had.
        if (itemType == 1) {
            iconView.setBackgroundResource(R.mipmap.ic_muying_checkout);
        } else if (itemType == 2) {
            iconView.setBackgroundResource(R.mipmap.ic_muying_image);
        }

        contentText.setText(data.getName());

        // A reportDate of 0 means no date and shows empty text. Any other value is formatted as
        // epoch milliseconds, for example "2020-01-31 09:05".
        dateText.setText(data.getReportDate() == 0 ? "" : DateUtils.formatMillis(data.getReportDate(), "yyyy-MM-dd HH:mm"));

        nameText.setText(String.format(patientLabelFormat, data.getPatientName()));

        // The tracking id ends with the position, so the item at position 3 gets
        // "android.productionInspectionRecord.list.3".
        SpmFactory.createViewSpm()
                .setOnClickListener(InspectionRecordClickListener.create(data, itemType))
                .setSpm(String.format(Locale.getDefault(), "android.productionInspectionRecord.list.%d", position))
                .bindTo(itemView);
    }

    static void openReport(InspectionRecordData data, int type, View view) {
        // Rapid repeat taps are ignored, so the detail screen is launched only once.
        if (!ClickUtils.isFastDoubleClick()) {
            // The view's context must be an Activity for this cast. The corp id is sent as a
            // string, for example 12 becomes "12".
            ReportDetailActivity.launch((Activity) view.getContext(), String.valueOf(data.getCorpId()), data.getReportNo(), type);
        }
    }
}
