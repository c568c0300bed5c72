/*
 * Shows one report's detail in a RecyclerView in one of two modes: a list of checkout rows, or a
 * single media row built from HTML text. setCheckoutItems and setImageData each switch dataMode
 * and imageCount and refresh the list, and getItemCount, getItemViewType and getHeaderId read
 * those two fields to decide what each position shows. Checkout rows take a colour and an arrow
 * from their mark. The media row parses its description and result HTML on a new thread through
 * RxJava before writing them to its TextViews. Each ImageTitleHolder keeps the Disposables of its
 * two loads so that a rebind can dispose the previous ones.
 */
package com.lantadex.huiyi.mine.ui.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.widget.recyclerview.HeaderAdapter;
import com.lantadex.huiyi.mine.entity.ReportCheckoutListData;
import com.lantadex.huiyi.mine.entity.ReportDetailImageData;
import com.obtaria.framework.data.network.subscribe.SchedulersCompat;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * 报告详情分类adapter
 */

public class ReportDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements HeaderAdapter<RecyclerView.ViewHolder> {

    /**
     * Suffixes that bindCheckoutItem adds only to a non-empty real value.
     */
    private static final String UP_ARROW = "\u2191";
    private static final String DOWN_ARROW = "\u2193";

    /**
     * Set only by setImageData; bindImageTitle reads it and runs only for the media row, which
     * exists only after a non-null value was stored here.
     */
    private ReportDetailImageData imageData;
    private List<ReportCheckoutListData> checkoutItems;

    /**
     * 1 after setCheckoutItems, 0 at start and after setImageData; only getItemViewType and
     * getHeaderId read it.
     */
    private int dataMode;
    /**
     * Number of leading media rows: 1 in media mode, 0 otherwise; getItemCount adds it to the
     * checkout count.
     */
    private int imageCount;

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createCheckoutTitleHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCheckoutTitle((CheckoutTitleHolder) holder, position);
    }

    /**
     * 设置复检项数据
     *
     * @see #setImageData(ReportDetailImageData)
     */
    public void setCheckoutItems(List<ReportCheckoutListData> items) {
        // A null list is ignored and keeps the previous mode and data, rather than emptying the
        // list.
        if (items != null) {
            this.checkoutItems = items;

            // Checkout mode has no media row, so position n binds checkoutItems.get(n).
            this.dataMode = 1;
            this.imageCount = 0;
            notifyDataSetChanged();
        }
    }

    /**
     * 设置多媒体数据
     *
     * @see #setCheckoutItems(List)
     */
    public void setImageData(ReportDetailImageData data) {
        // A null value is ignored the same way.
        if (data != null) {
            this.imageData = data;

            // Media mode puts the media row at position 0; checkoutItems is left as it was and
            // still counts in getItemCount.
            this.dataMode = 0;
            this.imageCount = 1;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every viewType other than TYPE_IMAGE_TITLE gets a checkout row holder.
        if (viewType == TYPE_IMAGE_TITLE) {
            return new ImageTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_image_title, parent, false));
        } else {
            return new CheckoutItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_checkout_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class, so a CheckoutTitleHolder passed here is left unbound.
        if (holder instanceof ImageTitleHolder) {
            bindImageTitle((ImageTitleHolder) holder);
        } else if (holder instanceof CheckoutItemHolder) {
            bindCheckoutItem((CheckoutItemHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // Example: media mode with no checkout list gives 1 + 0 = 1 row; checkout mode with 3
        // items gives 0 + 3 = 3.
        return imageCount + getCheckoutItemCount();
    }

    /**
     * 实际复检项数量
     *
     * @return number of checkout items
     */
    public int getCheckoutItemCount() {
        // Counts 0 until setCheckoutItems has stored a non-null list.
        return checkoutItems == null ? 0 : checkoutItems.size();
    }

    private static final int TYPE_TITLE = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_IMAGE_TITLE = 2;

    @Override
    public int getItemViewType(int position) {
        // Only position 0 in media mode is the media row; every other position in either mode is
        // TYPE_ITEM, and TYPE_TITLE is never returned.
        return position == 0 && imageCount > 0 && dataMode == 0 ? TYPE_IMAGE_TITLE : TYPE_ITEM;
    }

    @Override
    public long getHeaderId(int position) {
        // The id ignores position: every row gets 1 in checkout mode and -1 in media mode.
        return dataMode > 0 ? 1 : -1;
    }

    /**
     * 创建RecyclerView Header-Holder
     */
    public CheckoutTitleHolder createCheckoutTitleHolder(ViewGroup parent) {
        return new CheckoutTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_checkout_title, parent, false));
    }

    /**
     * 绑定复检项
     */
    public void bindCheckoutTitle(CheckoutTitleHolder holder, int position) {
        // position is not used, so every title holder gets the same content.
        bindCheckoutTitleHolder(holder);
    }

    /**
     * RecyclerView Header-Holder
     * <p>
     * - 复检项标题
     */
    static class CheckoutTitleHolder extends RecyclerView.ViewHolder {
        CheckoutTitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Sets nothing; the title shows only what its layout holds.
     */
    private void bindCheckoutTitleHolder(CheckoutTitleHolder holder) {
    }

    /**
     * RecyclerView Item-Holder
     * <p>
     * - 复检项Item
     */
    static class CheckoutItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.report_detail_item_name)
        TextView mItemName;

        @BindView(R.id.report_detail_item_real_value)
        TextView mItemRealValue;

        @BindView(R.id.report_detail_item_ref_range)
        TextView mItemRefRange;

        /**
         * Captured once in the constructor, before any bind recolours the views, so the else
         * branch of bindCheckoutItem can undo a colour left from an earlier item when the holder
         * is reused.
         */
        final ColorStateList mItemNameDefaultColors;
        final ColorStateList mItemRealValueDefaultColors;

        CheckoutItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mItemNameDefaultColors = mItemName.getTextColors();
            mItemRealValueDefaultColors = mItemRealValue.getTextColors();
        }
    }

    private void bindCheckoutItem(CheckoutItemHolder holder, int position) {
        // The position is used directly as the list index, which lines up in checkout mode where
        // imageCount is 0.
        ReportCheckoutListData data = checkoutItems.get(position);
        holder.mItemName.setText(data.getItemName());
        holder.mItemRefRange.setText(data.getItemRefRange());
        // Kept in a local so an arrow can be appended before the single setText at the end.
        String itemRealValue = data.getItemRealValue();
        // Mark "1" colours the name and value #f7657d with an up arrow, and "-1" uses #0db89a with
        // a down arrow. Any other mark restores the layout's colours and leaves the text as it is.
        if ("1".equals(data.getViewItemMark())) {
            // up arrow
            holder.mItemName.setTextColor(Color.parseColor("#f7657d"));
            holder.mItemRealValue.setTextColor(Color.parseColor("#f7657d"));
            // A null or empty value gets no arrow: "5.6" with mark "1" shows "5.6" plus UP_ARROW,
            // while "" stays "".
            if (!TextUtils.isEmpty(itemRealValue)) {
                itemRealValue = itemRealValue.concat(UP_ARROW);
            }
        } else if ("-1".equals(data.getViewItemMark())) {
            // down arrow
            holder.mItemName.setTextColor(Color.parseColor("#0db89a"));
            holder.mItemRealValue.setTextColor(Color.parseColor("#0db89a"));
            if (!TextUtils.isEmpty(itemRealValue)) {
                itemRealValue = itemRealValue.concat(DOWN_ARROW);
            }
        } else {
            holder.mItemName.setTextColor(holder.mItemNameDefaultColors);
            holder.mItemRealValue.setTextColor(holder.mItemRealValueDefaultColors);
        }
        // Set after the branches so that the arrow, if any, is part of the shown text; a null
        // value shows as empty.
        holder.mItemRealValue.setText(itemRealValue);
    }

    /**
     * RecyclerView View-Holder
     * <p>
     * - 心电等多媒体Header
     */
    static class ImageTitleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.report_detail_check_desc)
        TextView mCheckDesc;

        @BindView(R.id.report_detail_check_result)
        TextView mCheckResult;

        @BindView(R.id.report_detail_check_no)
        TextView mCheckNo;

        @BindView(R.id.report_detail_audit_doctor_name)
        TextView mAuditDoctorName;

        @BindView(R.id.report_detail_hospital_name)
        TextView mHospitalName;

        /**
         * Kept on the holder so the next bind of a reused holder disposes the earlier load before
         * it can write the previous item's text.
         */
        Disposable mCheckDescDisposable;
        Disposable mCheckResultDisposable;

        public ImageTitleHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Parses the HTML text, loading the images of its img tags from their URLs.
     */
    static class ImageTitleMapper implements Function<String, Spanned> {
        private final ImageTitleHolder holder;

        ImageTitleMapper(ImageTitleHolder holder) {
            this.holder = holder;
        }

        @Override
        public Spanned apply(String s) throws Exception {
            // Runs on the thread chosen by observeOn in bindImageTitle, so the image getter's work
            // stays off the binding thread; the null TagHandler leaves unknown tags unhandled.
            return Html.fromHtml(s, ReportImageGetterAlt.create(holder), null);
        }
    }

    /**
     * Parses the HTML text, loading the images of its img tags from their URLs.
     */
    static class TitleTextMapper implements Function<String, Spanned> {
        private final ImageTitleHolder holder;

        TitleTextMapper(ImageTitleHolder holder) {
            this.holder = holder;
        }

        @Override
        public Spanned apply(String s) throws Exception {
            // Same parse as ImageTitleMapper but with ReportImageGetter; bindImageTitle uses it
            // for the check result.
            return Html.fromHtml(s, ReportImageGetter.create(holder), null);
        }
    }

    /**
     * Loads the image of an img tag from its URL, sized by ClickUtils.dpToPx of its intrinsic size
     * with the holder's context. Any failure, such as a malformed URL, an I/O error or an
     * undecodable stream, yields null instead of throwing, so one bad image does not fail the
     * whole text.
     */
    static Drawable loadCheckResultImage(ImageTitleHolder holder, String source) {
        // Stays null if opening the URL or decoding fails.
        Drawable drawable = null;
        InputStream stream = null;
        try {
            // Opens the connection and reads it on the caller's thread, blocking until the data
            // arrives.
            stream = new URL(source).openStream();
            drawable = Drawable.createFromStream(stream, "");
        } catch (Exception e) {
            // drawable is still null here, because every failure happens before it is assigned.
            return drawable;
        } finally {
            // Runs on success and failure alike; a failed close is ignored because the drawable is
            // already decoded or already lost.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
        // createFromStream gives null for data it cannot decode.
        if (drawable == null) {
            return null;
        }
        // A Drawable's bounds start empty, so without this it would draw nothing.
        drawable.setBounds(0, 0,
                ClickUtils.dpToPx(holder.itemView.getContext(), (float) drawable.getIntrinsicWidth()),
                ClickUtils.dpToPx(holder.itemView.getContext(), (float) drawable.getIntrinsicHeight()));
        return drawable;
    }

    private void bindImageTitle(final ImageTitleHolder holder) {
        // Dispose the previous description load first so that a late result for the prior item
        // cannot overwrite this bind.
        if (holder.mCheckDescDisposable != null) {
            holder.mCheckDescDisposable.dispose();
        }
        // A null description becomes "" because RxJava 2's Observable.just rejects null.
        holder.mCheckDescDisposable = Observable.just(imageData.getCheckDesc() == null ? "" : imageData.getCheckDesc())
                .observeOn(Schedulers.newThread())
                .map(new ImageTitleMapper(holder))
                .compose(SchedulersCompat.<Spanned>applyExecutorSchedulers())
                .subscribe(new Consumer<Spanned>() {
                    @Override
                    public void accept(Spanned spanned) throws Exception {
                        holder.mCheckDesc.setText(spanned);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error in the parse or the chain blanks the field, so it does not
                        // keep the previous item's text, and the error stops here instead of going
                        // to RxJava's global handler.
                        holder.mCheckDesc.setText("");
                    }
                });
        // Same disposal for the result load, for the same reason.
        if (holder.mCheckResultDisposable != null) {
            holder.mCheckResultDisposable.dispose();
        }
        // Same pipeline as the description, but parsed with TitleTextMapper.
        holder.mCheckResultDisposable = Observable.just(imageData.getCheckResult() == null ? "" : imageData.getCheckResult())
                .observeOn(Schedulers.newThread())
                .map(new TitleTextMapper(holder))
                .compose(SchedulersCompat.<Spanned>applyExecutorSchedulers())
                .subscribe(new Consumer<Spanned>() {
                    @Override
                    public void accept(Spanned spanned) throws Exception {
                        holder.mCheckResult.setText(spanned);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        holder.mCheckResult.setText("");
                    }
                });

        // Each line is a fixed label plus the value; through %s a null value prints as the text
        // "null".
        holder.mCheckNo.setText(String.format("\u68c0\u6d4b\u53f7\uff1a%s", imageData.getCheckNo()));
        holder.mAuditDoctorName.setText(String.format("\u5ba1\u6838\u533b\u751f\uff1a%s", imageData.getAuditDoctName()));
        holder.mHospitalName.setText(String.format("\u6765\u6e90\uff1a%s", imageData.getCorpName()));
    }

}
