/*
 * Binds reminder rows into the item_remind layout and sends taps to a detail page. Each bound row
 * gets an icon chosen by type, its texts, a shortened time and a tracking wrapper. That wrapper's
 * click listener calls openDetail, which builds a URL for the type from the shared UrlConfig and
 * opens it in BroswerActivity. The icon map is filled once in the constructor and after that is
 * only read.
 */
package com.lantadex.huiyi.remind.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.UrlConfig;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.utils.DateUtils;
import com.lantadex.huiyi.home.entity.RemindItemData;

import java.util.Locale;

/**
 * 提醒列表
 */
public class RemindListAdapter extends BaseQuickAdapter<RemindItemData, BaseViewHolder> {

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(BaseViewHolder baseViewHolder, RemindItemData remindItemData) {
        // BaseQuickAdapter calls this for each row it binds, and the work is passed on to
        // bindItem.
        bindItem(baseViewHolder, remindItemData);
    }

    /**
     * Maps remind type codes to icon resources. iconForType gives the report icon to any type not
     * found here.
     */
    private SparseArray<Integer> iconMap;

    public RemindListAdapter(Context mContext) {
        super(R.layout.item_remind);
        this.mContext = mContext;
        // Must run in the constructor, before any row is bound, because iconForType reads iconMap
        // directly.
        initIconMap();
    }

    /**
     * 图标map
     */
    private void initIconMap() {
        iconMap = new SparseArray<>();
        iconMap.append(10, R.mipmap.icon_remind_report);
        iconMap.append(3, R.mipmap.icon_remind_pay);
        iconMap.append(2, R.mipmap.icon_remind_get);
        iconMap.append(1, R.mipmap.icon_remind_notify);
        // Types 1 and 6 share the notify icon, just as openDetail sends both to the same queue
        // URL.
        iconMap.append(6, R.mipmap.icon_remind_notify);
    }

    protected void bindItem(BaseViewHolder baseViewHolder, RemindItemData item) {
        baseViewHolder.setImageResource(R.id.remind_icon, iconForType(item.getRemindType()));
        baseViewHolder.setText(R.id.title, item.getRemindTypeName());
        baseViewHolder.setText(R.id.time, formatTime(item.getDate()));
        baseViewHolder.setText(R.id.content, item.getContentWithColor());
        baseViewHolder.setText(R.id.hospital, item.getTitle());
        // The tracking id ends with the holder's position, so the third row gives
        // android.homePage.remind.2. The click listener is attached to the item_remind view
        // through the tracking wrapper.
        SpmFactory.createViewSpm().setOnClickListener(RemindClickListener.create(item))
                .setSpm(String.format(Locale.getDefault(), "android.homePage.remind.%d", baseViewHolder.getPosition())).bindTo(baseViewHolder.getView(R.id.item_remind));
    }

    /**
     * This is static so RemindClickListener can call it without an adapter. Rapid repeat taps are
     * dropped. Types other than 1, 2, 3 and 6 keep path empty, and an empty path opens nothing.
     */
    static void openDetail(RemindItemData item, View view) {
        if (!ClickUtils.isFastDoubleClick()) {
            String path = "";
            UrlConfig urlConfig = UrlConfig.getUrlConfig();
            switch (item.getRemindType()) {
                case 1:
                case 6:
                    path = AppUtils.appendCorpUnionId(urlConfig.getHomeBean().getRemindQuenuing(), String.valueOf(item.getCorpId()));
                    break;
                case 3:
                    path = AppUtils.appendBillPatientUnion(urlConfig.getHomeBean().getRemindPay(), String.valueOf(item.getCorpId()), item.getThirdPointId(),
                            String.valueOf(item.getPatientId()));
                    break;
                case 2:
                    path = AppUtils.appendCorpIdUnion(urlConfig.getHomeBean().getRemindRegisterDetails(), String.valueOf(item.getCorpId()), String.valueOf(item.getPointId()));
                    break;
                default:
                    break;
            }

            if (TextUtils.isEmpty(path)) {
                return;
            }
            // The cast requires the tapped view's context to be an Activity. The android.homePage
            // tracking suffix is added to the built path before launch.
            BroswerActivity.launch((Activity) view.getContext(), AppUtils.appendSpm(path, "android.homePage"));
        }
    }

    private int iconForType(int type) {
        // Type 10 and any unmapped type both give icon_remind_report, so type 4, for example,
        // shows the report icon.
        return iconMap.get(type, R.mipmap.icon_remind_report);
    }

    private String formatTime(String date) {
        String timeStr = "";
        try {
            if (!TextUtils.isEmpty(date)) {
                // Cuts a full yyyy-MM-dd HH:mm:ss timestamp down to MM-dd HH:mm. Empty or null
                // input, or any exception caught below, leaves the empty string.
                timeStr = DateUtils.formatDate(DateUtils.parseDate(date, "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm");
            }
        } catch (Exception e) {
        }
        return timeStr;
    }
}
