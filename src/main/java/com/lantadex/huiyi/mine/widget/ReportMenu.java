/*
 * List item view for one report, showing its content, time, patient name, read state and status
 * plus a type icon. The constructor inflates menu_report into itself and caches its views;
 * bindItem fills them from a ReportItem each time the item is shown and attaches a tracked click
 * listener, and onItemClick opens the report detail screen.
 */
package com.lantadex.huiyi.mine.widget;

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
import com.lantadex.huiyi.mine.entity.ReportItem;
import com.lantadex.huiyi.mine.ui.activity.ReportDetailActivity;

import java.util.Locale;

public class ReportMenu extends FrameLayout {

    /**
     * Label text followed by the patient name, filled by String.format in bindItem.
     */
    private static final String PATIENT_FORMAT = "就诊人：%s";

    private TextView contentView;
    private TextView dateView;
    private TextView nameView;
    private TextView statusView;
    private ImageView iconView;
    private View statusIcon;
    private View itemView;

    public ReportMenu(Context context) {
        this(context, null);
    }

    public ReportMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReportMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.menu_report, this);
        contentView = (TextView) findViewById(R.id.menu_report_content);
        dateView = (TextView) findViewById(R.id.menu_report_date);
        nameView = (TextView) findViewById(R.id.menu_report_name);
        statusView = (TextView) findViewById(R.id.menu_report_status);
        iconView = (ImageView) findViewById(R.id.report_icon);
        statusIcon = findViewById(R.id.report_status_icon);
        TextView moreView = (TextView) findViewById(R.id.menu_report_more);
        itemView = findViewById(R.id.menu_report_item);
        // The more view shows an icon glyph from this asset font; the font file is loaded again
        // for each new instance.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "iconfont.ttf");
        moreView.setTypeface(typeface);
    }

    public void bindItem(ReportItem item, int position, int type) {
        // Only types 1 and 2 set an icon; any other type leaves whatever background the icon view
        // already had.
        if (type == 1) {
            iconView.setBackgroundResource(R.mipmap.report_checkout_icon);
        } else if (type == 2) {
            iconView.setBackgroundResource(R.mipmap.report_image_icon);
        }
        boolean isRead = item.isRead();
        statusIcon.setVisibility(isRead ? GONE : VISIBLE);
        statusView.setText(item.getStatusDes());
        nameView.setText(String.format(PATIENT_FORMAT, item.getName()));
        long time = item.getTime();
        // A zero time is shown as empty text instead of being formatted.
        dateView.setText(time == 0 ? "" : DateUtils.formatMillis(time, "yyyy-MM-dd HH:mm"));
        contentView.setText(item.getContent());
        // The tracking key carries type and corp id; for example type 1 and corp id 12 give
        // android.report1.item.12.
        SpmFactory.createViewSpm().setOnClickListener(ReportItemClickListener.create(item, type))
                .setSpm(String.format(Locale.getDefault(), "android.report%d.item.%d", type, item.getCorpId()))
                .bindTo(itemView);
    }

    /**
     * Fast repeated taps are ignored; the view's context is cast to Activity, so the item must sit
     * in an Activity-hosted view, and the corp id is sent as a string.
     */
    static void onItemClick(ReportItem reportItem, int position, View v) {
        if (!ClickUtils.isFastDoubleClick()) {
            ReportDetailActivity.launch((Activity) v.getContext(), String.valueOf(reportItem.getCorpId()),
                    reportItem.getParamId(), position);
        }
    }
}
