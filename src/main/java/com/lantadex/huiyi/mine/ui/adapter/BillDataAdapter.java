/*
 * Renders each bill record as a list row and opens the bill detail screen when the row is tapped.
 * Each row shows the amount, a subject/patient/hospital line, a payment-channel icon and a
 * relative creation time. BaseQuickAdapter calls convert for each row shown, and convert hands off
 * to bindBill. bindBill uses formatGmtCreate for the time text and attaches a tracked click
 * listener to the row layout. The context given to the constructor is used only to launch the
 * detail screen.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.utils.DateUtils;
import com.lantadex.huiyi.mine.entity.BillData;
import com.lantadex.huiyi.mine.ui.activity.BillDetailActivity;
import com.obtaria.framework.widget.RemoteImageView;

import java.util.Calendar;
import java.util.Date;

public class BillDataAdapter extends BaseQuickAdapter<BillData, BaseViewHolder> {
    /**
     * Held only as the launch context for BillDetailActivity in the row click handler.
     */
    Context context;


    @Override
    protected void convert(BaseViewHolder helper, BillData item) {
        bindBill(helper, item);
    }

    public BillDataAdapter(Context context) {
        super(R.layout.item_billdata);
        this.context = context;
    }

    protected void bindBill(BaseViewHolder holder, final BillData bill) {
        // The fee is stored in hundredths and divided by 100 as a float, so a fee of 1234 shows as
        // "￥12.34". The detail line joins subject, patient and hospital name as "subject-patient
        // hospital".
        holder.setText(R.id.bill_fee, String.format("￥%.2f", bill.getBillFee() * 1.0f / 100))
                .setText(R.id.bill_detail, String.format("%s-%s %s", bill.getSubject(), bill.getPatientName(), bill.getCorpName()));
        // Refund rows (subject "退费") get a blue amount and every other subject is drawn in dark
        // grey. Both branches set the colour because a recycled row keeps the previous one.
        if(TextUtils.equals(bill.getSubject(),"退费")){
            holder.setTextColor(R.id.bill_fee, ContextCompat.getColor(holder.itemView.getContext(), R.color.blue_76acf8));
        }else{
            holder.setTextColor(R.id.bill_fee, ContextCompat.getColor(holder.itemView.getContext(), R.color.black_333333));
        }
        RemoteImageView mRemoteImageView = ((RemoteImageView) holder.getView(R.id.bill_type_image));
        // Several channel codes share an icon: 1, 8 and 9 use the Alipay icon, and 2, 11 and 12
        // use the WeChat icon. Any unlisted code falls back to icon_default. The icon is set as
        // the view's background, not as its image.
        switch (bill.getFeeChannel()) {
            case 3: //余额支付
                mRemoteImageView.setBackgroundResource(R.mipmap.icon_yu_e);
                break;
            case 1://支付宝支付
                mRemoteImageView.setBackgroundResource(R.mipmap.icon_zfb);
                break;
            case 11://微信支付
                mRemoteImageView.setBackgroundResource(R.mipmap.icon_weixin);
                break;
            case 2://微信支付
                mRemoteImageView.setBackgroundResource(R.mipmap.icon_weixin);
                break;
            case 9://支付宝支付
                mRemoteImageView.setBackgroundResource(R.mipmap.icon_zfb);
                break;
            case 8://支付宝支付
                mRemoteImageView.setBackgroundResource(R.mipmap.icon_zfb);
                break;
            case 6://支付宝服务窗支付
                mRemoteImageView.setBackgroundResource(R.mipmap.icon_zfb_fwc);
                break;
            case 4://住院缴费
                mRemoteImageView.setBackgroundResource(R.mipmap.icon_inhospital);
                break;
            case 5://微信公众号支付
                mRemoteImageView.setBackgroundResource(R.mipmap.icon_wx_gzh);
                break;
            case 7://银行卡
                mRemoteImageView.setBackgroundResource(R.mipmap.icon_cardpay);
                break;
            case 12://微信支付
                mRemoteImageView.setBackgroundResource(R.mipmap.icon_weixin);
                break;
            default:
                mRemoteImageView.setBackgroundResource(R.mipmap.icon_default);
                break;
        }
        holder.setText(R.id.bill_time, formatGmtCreate(bill.getGmtCreate()));

        LinearLayout linearLayout = (LinearLayout)holder.getView(R.id.item_billdata);
        SpmFactory.createViewSpm()
                .setSpm(String.format("android.bill.list.%d", holder.getLayoutPosition() - getHeaderLayoutCount()))

                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps for which ClickUtils.isRapidClick() returns true are dropped before
                        // any navigation.
                        if (ClickUtils.isRapidClick()) {
                            return;
                        }
                        // The hospital id is passed as a String together with the bill id.
                        BillDetailActivity.lauch(context, String.valueOf(bill.getCorpId()), bill.getId());
                    }
                })
                .bindTo(linearLayout);
    }

    /**
     * Returns "今天 HH:mm" for times after today's local midnight and "昨天 HH:mm" for times between
     * yesterday's and today's midnight. Any other time gets the weekday name plus "MM-dd". For
     * example, a bill from 09:05 today yields "今天 09:05".
     */
    private String formatGmtCreate(long time) {
        String result;
        Date date = new Date(time);
        Calendar cToday = Calendar.getInstance();
        Calendar cTom = Calendar.getInstance();
        cTom.set(Calendar.YEAR, cToday.get(Calendar.YEAR));
        cTom.set(Calendar.MONTH, cToday.get(Calendar.MONTH));
        cTom.set(Calendar.DAY_OF_MONTH, cToday.get(Calendar.DAY_OF_MONTH));
        cTom.set(Calendar.HOUR_OF_DAY,  0);
        cTom.set(Calendar.MINUTE, 0);
        cTom.set(Calendar.SECOND, 0);

        Calendar cToTom = Calendar.getInstance();
        cToTom.set(Calendar.YEAR, cToday.get(Calendar.YEAR));
        cToTom.set(Calendar.MONTH, cToday.get(Calendar.MONTH));
        // The lenient Calendar normalises day minus one, so on the first of a month this rolls
        // back to the last day of the previous month.
        cToTom.set(Calendar.DAY_OF_MONTH, cToday.get(Calendar.DAY_OF_MONTH)-1);
        cToTom.set(Calendar.HOUR_OF_DAY,  0);
        cToTom.set(Calendar.MINUTE, 0);
        cToTom.set(Calendar.SECOND, 0);

        // cOrder is the same object as cToday, so after setTime cToday also holds the bill time.
        // Both midnight calendars must be built before this line, because reading cToday
        // afterwards gives the bill's date.
        Calendar cOrder = cToday;
        cOrder.setTime(date);
        if (cOrder.after(cTom)) {
            // Formatting the full date and splitting on the space keeps only the "HH:mm" part.
            result = "今天" + " " + DateUtils.formatMillisPattern(time, "yyyy-MM-dd HH:mm").split(" ")[1];
        } else if (cOrder.before(cTom) && cOrder.after(cToTom)){
            result = "昨天" + " " + DateUtils.formatMillisPattern(time, "yyyy-MM-dd HH:mm").split(" ")[1];
        } else {
            // A time exactly at either midnight fails both strict comparisons and also lands here.
            result = DateUtils.getWeekdayName(time) + " " + DateUtils.formatMillisPattern(time, "MM-dd");
        }
        return result;
    }
}
