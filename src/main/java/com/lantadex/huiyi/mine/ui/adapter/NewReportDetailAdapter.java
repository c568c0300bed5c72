/*
 * Adapts a report-detail list whose rows come from ReportDetailTypeHelper. The helper owns the
 * item list, chooses each row's view type, layout and header id, and is told about new data
 * through the add methods. Binding picks a path by the item's class: a checkout row, a card with
 * HTML description and result, or an expected-finish message. The HTML fields are parsed on a new
 * thread, and the images inside them are downloaded during parsing. The parsed text is then
 * written back to the same holder when each stream emits.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.crazysunj.multitypeadapter.entity.MultiHeaderEntity;
import com.crazysunj.multitypeadapter.helper.RecyclerViewAdapterHelper;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.widget.recyclerview.HeaderAdapter;
import com.lantadex.huiyi.mine.entity.ReportCheckoutListData;
import com.lantadex.huiyi.mine.entity.ReportDetailErrorEntity;
import com.lantadex.huiyi.mine.entity.ReportDetailImageData;
import com.obtaria.framework.data.network.subscribe.SchedulersCompat;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class NewReportDetailAdapter extends BaseQuickAdapter implements HeaderAdapter {

    /**
     * Single source for items, view types, layouts and header ids; every list change made through
     * this adapter is routed to it.
     */
    private ReportDetailTypeHelper dataSource;
    private static final String UP_ARROW = "\u2191";
    private static final String DOWN_ARROW = "\u2193";
    private static final String EXPECTED_FINISH_FORMAT = "预计在 %s 完成检验";
    /**
     * Colour given to the time inside the error sentence by handleKeyWordHighLight.
     */
    private static final int HIGHLIGHT_COLOR = Color.parseColor("#76acf8");

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Every header uses the same title layout, whatever the position.
        return createTitleViewHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTitleViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Assumes every item in the helper's list is a MultiHeaderEntity; any other object throws
        // ClassCastException here.
        bindEntityHolder(baseViewHolder, (MultiHeaderEntity) o);
    }


    public NewReportDetailAdapter(ReportDetailTypeHelper dataSource) {
        // The item list is taken from the helper. The helper is given this adapter through
        // bindAdapter before the field is assigned.
        super(dataSource.getData());
        dataSource.bindAdapter(this);
        this.dataSource = dataSource;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The helper maps the view type to a layout id; this adapter keeps no mapping of its own.
        return createBaseViewHolder(parent, dataSource.getLayoutId(viewType));
    }

    @Override
    protected int getDefItemViewType(int position) {
        return dataSource.getItemViewType(position);
    }

    @Override
    public long getHeaderId(int position) {
        return dataSource.getHeaderId(position);
    }

    public BaseViewHolder createTitleViewHolder(ViewGroup parent) {
        return createBaseViewHolder(parent, R.layout.item_report_checkout_title);
    }

    /**
     * Nothing is bound, so each header shows item_report_checkout_title exactly as inflated, and
     * position is unused.
     */
    public void bindTitleViewHolder(BaseViewHolder baseViewHolder, int position) {

    }


    /**
     * An error entity whose item type is not 4000, or an item of any other class, has nothing
     * written to its view.
     */
    protected void bindEntityHolder(BaseViewHolder baseViewHolder, MultiHeaderEntity data) {
        if (data instanceof ReportCheckoutListData) {
            bindCheckoutItem(baseViewHolder, (ReportCheckoutListData) data);
        } else if (data instanceof ReportDetailImageData) {
            bindImageData(baseViewHolder, (ReportDetailImageData) data);
        } else if (data instanceof ReportDetailErrorEntity && data.getItemType() == 4000) {
            // 4000: error item type
            bindErrorEntity(baseViewHolder, (ReportDetailErrorEntity) data);
        }
    }

    /**
     * 插入检验说明等数据
     */
    public void addImageData(ReportDetailImageData item) {
        // Passes module number 1, while addCheckoutItems and addErrorEntity both pass 0.
        dataSource.notifyModuleDataChanged(item, 1);
    }

    /**
     * 添加检验项列表
     */
    public void addCheckoutItems(List<ReportCheckoutListData> listDatas) {
        dataSource.notifyModuleDataChanged(listDatas, 0);
    }

    public void addErrorEntity(ReportDetailErrorEntity errorEntity) {
        // Uses the empty-state call rather than notifyModuleDataChanged, with the same module
        // number 0 as addCheckoutItems.
        dataSource.notifyModuleEmptyChanged(errorEntity, 0);
    }

    private void bindErrorEntity(BaseViewHolder baseViewHolder, ReportDetailErrorEntity data) {
        String time = data.getTime();
        // The time fills the sentence and is also passed as the keyword to colour, so for a time
        // of "15:00" that part of the sentence shows in HIGHLIGHT_COLOR. A null time is formatted
        // as "null".
        baseViewHolder.setText(R.id.empty_report_detail_info,
                RecyclerViewAdapterHelper.handleKeyWordHighLight(String.format(EXPECTED_FINISH_FORMAT, time), time, HIGHLIGHT_COLOR));
    }

    private void bindCheckoutItem(BaseViewHolder baseViewHolder, ReportCheckoutListData data) {
        TextView name = baseViewHolder.getView(R.id.report_detail_item_name);
        TextView realValue = baseViewHolder.getView(R.id.report_detail_item_real_value);
        name.setText(data.getItemName());
        baseViewHolder.setText(R.id.report_detail_item_ref_range, data.getItemRefRange());
        String realValueStr = data.getItemRealValue();
        //0是正常，1是高,-1是低
        if ("1".equals(data.getViewItemMark())) {
            name.setTextColor(Color.parseColor("#f7657d"));
            realValue.setTextColor(Color.parseColor("#f7657d"));
            if (!TextUtils.isEmpty(realValueStr)) {
                realValueStr += UP_ARROW;
            }
        } else if ("-1".equals(data.getViewItemMark())) {
            name.setTextColor(Color.parseColor("#0db89a"));
            realValue.setTextColor(Color.parseColor("#0db89a"));
            if (!TextUtils.isEmpty(realValueStr)) {
                realValueStr += DOWN_ARROW;
            }
        } else {
            // Any mark other than "1" or "-1", including null or "0", ends here without an arrow.
            name.setTextColor(Color.parseColor("#666666"));
            realValue.setTextColor(Color.parseColor("#666666"));
        }
        realValue.setText(realValueStr);
    }

    private void bindImageData(BaseViewHolder baseViewHolder, ReportDetailImageData data) {
        if (data != null) {
            if (data.getCheckDesc() != null) {
                // observeOn(Schedulers.newThread()) moves the map step, including image downloads,
                // off the calling thread. The subscribe callbacks then either set the parsed text
                // or clear the view on any error. When a field is null its stream is skipped and
                // its view is left untouched.
                Observable.just(data.getCheckDesc())
                        .observeOn(Schedulers.newThread())
                        .map(string -> parseCheckDescHtml(baseViewHolder, string))
                        .compose(SchedulersCompat.applyExecutorSchedulers())
                        .subscribe(result -> setCheckDescText(baseViewHolder, result),
                                throwable -> clearCheckDesc(baseViewHolder, throwable));
            }

            if (data.getCheckResult() != null) {
                Observable.just(data.getCheckResult())
                        .observeOn(Schedulers.newThread())
                        .map(string -> parseCheckResultHtml(baseViewHolder, string))
                        .compose(SchedulersCompat.applyExecutorSchedulers())
                        .subscribe(result -> setCheckResultText(baseViewHolder, result),
                                throwable -> clearCheckResult(baseViewHolder, throwable));
            }
            // These texts are set at once, before either HTML stream delivers; a null value shows
            // as "null" after its label.
            baseViewHolder.setText(R.id.report_detail_check_no, String.format("检测号：%s", data.getCheckNo()));
            baseViewHolder.setText(R.id.report_detail_audit_doctor_name, String.format("审核医生：%s", data.getAuditDoctName()));
            baseViewHolder.setText(R.id.report_detail_hospital_name, String.format("来源：%s", data.getCorpName()));
        }
    }

    /*
        解析检验说明
     */
    static Spanned parseCheckDescHtml(BaseViewHolder baseViewHolder, String string) throws Exception {
        // Html.fromHtml calls the getter with each img tag's src on the thread running map, so
        // every image is downloaded before the Spanned is returned.
        Spanned result = Html.fromHtml(string, source -> fetchDrawableForDesc(baseViewHolder, source), null);
        return result;
    }

    /*
        加载网络图片
     */
    static Drawable fetchDrawableForDesc(BaseViewHolder baseViewHolder, String urlString) {
        // The holder is used only for its Context when scaling the bounds.
        URL u = null;
        InputStream is;
        Drawable d = null;
        try {
            u = new URL(urlString);
            is = u.openStream();
            // The finally block closes the stream even when decoding throws; that exception then
            // reaches the outer catch.
            try {
                d = Drawable.createFromStream(is, "");
            } finally {
                is.close();
            }
        } catch (Exception ex) {
            // A malformed URL, failed connection or failed decode returns here without any bounds
            // being set.
            return d;
        }
        // createFromStream gives null for data it cannot decode, and that null goes straight back
        // to Html.
        if (d == null) {
            return null;
        }
        // A Drawable's bounds start empty, so without this the image would take no space. The
        // intrinsic size is converted with ClickUtils.dpToPx.
        d.setBounds(0, 0,
                ClickUtils.dpToPx(baseViewHolder.itemView.getContext(), (float) d.getIntrinsicWidth()),
                ClickUtils.dpToPx(baseViewHolder.itemView.getContext(), (float) d.getIntrinsicHeight()));// 设置边界
        return d;
    }

    //update the textview
    static void setCheckDescText(BaseViewHolder baseViewHolder, Spanned result) throws Exception {
        // The throws clause matches RxJava's Consumer, so this can be the body of the subscribe
        // lambda.
        baseViewHolder.setText(R.id.report_detail_check_desc, result);
    }

    private static void clearCheckDesc(BaseViewHolder holder, Throwable throwable) throws Exception {
        // The throwable is ignored; blanking the view means a failed parse shows nothing instead
        // of text left from an earlier binding.
        holder.setText(R.id.report_detail_check_desc, "");
    }

    /*
        解析检验结果
     */
    static Spanned parseCheckResultHtml(BaseViewHolder baseViewHolder, String string) throws Exception {
        // Same parsing as parseCheckDescHtml, except that images go through
        // fetchDrawableForResult.
        Spanned result = Html.fromHtml(string, source -> fetchDrawableForResult(baseViewHolder, source), null);
        return result;
    }

    /*
        加载网络图片
     */
    static Drawable fetchDrawableForResult(BaseViewHolder baseViewHolder, String urlString) {
        // Works step for step like fetchDrawableForDesc: the stream is closed in finally, null
        // comes back on any exception or undecodable data, and bounds are scaled with dpToPx.
        URL u = null;
        InputStream is;
        Drawable d = null;
        try {
            u = new URL(urlString);
            is = u.openStream();
            try {
                d = Drawable.createFromStream(is, "");
            } finally {
                is.close();
            }
        } catch (Exception ex) {
            return d;
        }
        if (d == null) {
            return null;
        }
        d.setBounds(0, 0,
                ClickUtils.dpToPx(baseViewHolder.itemView.getContext(), (float) d.getIntrinsicWidth()),
                ClickUtils.dpToPx(baseViewHolder.itemView.getContext(), (float) d.getIntrinsicHeight()));// 设置边界
        return d;
    }

    //update the textview
    static void setCheckResultText(BaseViewHolder baseViewHolder, Spanned result) throws Exception {
        baseViewHolder.setText(R.id.report_detail_check_result, result);
    }

    static void clearCheckResult(BaseViewHolder holder, Throwable throwable) throws Exception {
        // Clears only the result view; the description view is handled by its own stream.
        holder.setText(R.id.report_detail_check_result, "");
    }
}
