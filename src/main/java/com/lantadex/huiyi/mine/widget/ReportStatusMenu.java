/*
 * Timeline row for one step of a report's progress. After inflating menu_report_status into
 * itself, ButterKnife.bind fills the annotated fields through ReportStatusMenu_ViewBinding, and
 * setData then styles the row by the item's schedule stage, 0, 1 or 2.
 */
package com.lantadex.huiyi.mine.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.utils.DateUtils;
import com.lantadex.huiyi.mine.entity.ReportStatusItem;

public class ReportStatusMenu extends FrameLayout {

    /**
     * Placeholder shown in both time fields while the stage is 0.
     */
    public static final String EMPTY_VALUE = "-";

    @BindView(R.id.item_report_status_time_top)
    TextView mTimeTop;
    @BindView(R.id.item_report_status_time_bottom)
    TextView mTimeBottom;
    @BindView(R.id.item_report_status_title_icon)
    TextView mTitleIcon;
    @BindView(R.id.item_report_status_title)
    TextView mTitle;
    @BindView(R.id.item_report_status_desc)
    TextView mDesc;

    public ReportStatusMenu(Context context) {
        this(context, null);
    }

    public ReportStatusMenu(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReportStatusMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.menu_report_status, this);
        // Must follow the inflate call, since binding looks the views up and throws if any is
        // missing.
        ButterKnife.bind(this);
    }

    /**
     * Title and description are always updated; the rest depends on the stage. A stage other than
     * 0, 1 or 2 leaves the times and icon as an earlier call set them.
     */
    public void setData(ReportStatusItem item) {
        int stage = item.getScheduleStatus();

        mTitle.setText(item.getStatusDes());
        mDesc.setText(item.getMsg());

        if (stage == 0) {
            mTimeTop.setText(EMPTY_VALUE);
            mTimeBottom.setText(EMPTY_VALUE);
            mTitleIcon.setText("");
            mTitleIcon.setBackgroundResource(R.mipmap.ic_report_status_wait);
            mTitle.setEnabled(false);
        } else if (stage == 1) {
            long time = item.getTime();
            int status = item.getStatus();
            // The step number is status plus one, so status 0 shows 1 and status 2 shows 3.
            mTitleIcon.setText(String.valueOf(status + 1));
            mTitleIcon.setBackgroundResource(R.drawable.shape_circle_76acf8);
            mTimeTop.setText(DateUtils.formatMillis(time, "HH:mm"));
            mTimeBottom.setText(DateUtils.formatMillis(time, "yyyy-MM-dd"));
            mTitle.setEnabled(true);

        } else if (stage == 2) {
            long time = item.getTime();
            mTitleIcon.setText("");
            mTitleIcon.setBackgroundResource(R.mipmap.ic_report_status_complete);
            mTimeTop.setText(DateUtils.formatMillis(time, "HH:mm"));
            mTimeBottom.setText(DateUtils.formatMillis(time, "yyyy-MM-dd"));
            mTitle.setEnabled(true);
        }
    }
}
