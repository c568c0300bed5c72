/*
 * Shows one hospital as a RecyclerView list made of a header row, an optional section title row
 * and one row per function entry. setData stores the hospital and derives the row counts and title
 * position that getItemCount and getItemViewType read, so the list shows no rows until it has been
 * called with a hospital. The header's click handlers open notice, navigation and detail pages or
 * a call menu. The call menu leads either to dialing or to the contacts app with the hospital
 * phone number. The nested holders keep the views of each row type.
 */
package com.lantadex.huiyi.home.ui.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Intents;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.UrlConfig;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.widget.HospitalFunctionMenu;
import com.lantadex.huiyi.common.widget.IconFontView;
import com.lantadex.huiyi.home.entity.HospitalData;
import com.lantadex.huiyi.home.entity.HospitalFunctionData;
import com.lantadex.huiyi.location.ui.activity.NavigateActivity;

import java.util.List;

/**
 * The adapter is untyped, so onBindViewHolder dispatches by testing the holder's class with
 * instanceof.
 */
public class HospitalAdapter extends RecyclerView.Adapter {
    /**
     * These view type ids are returned by getItemViewType and tested in onCreateViewHolder; any
     * value other than TOP or TITLE inflates a function row.
     */
    private static final int TYPE_TOP = 0;
    private static final int TYPE_HOSPITAL = 1;
    private static final int TYPE_TITLE = 2;

    /**
     * While this is null, getItemCount is 0, so none of the bind methods that read it without
     * checks can run.
     */
    private HospitalData hospital;
    /**
     * 1 when a hospital is set, else 0; the header can only sit at position 0.
     */
    private int topCount;
    /**
     * 1 when the hospital has a non-empty function list, else 0. It is subtracted together with
     * topCount to turn a row position into a function index.
     */
    private int titleCount;
    /**
     * Passed on to function menus, navigation and detail pages. It is set only when setData gets a
     * non-null hospital, so a null call keeps the previous value.
     */
    private String source;

    /**
     * -1 means there is no title row; otherwise the value is 1, the row right below the header.
     */
    private int titlePosition = -1;

    /**
     * Example: a hospital with three functions gives topCount 1, titleCount 1, titlePosition 1 and
     * five rows. A hospital whose list is null or empty gives a single header row, and a null
     * hospital gives no rows.
     */
    public void setData(HospitalData data, String source) {
        this.hospital = data;
        if (hospital != null) {
            topCount = 1;
            titleCount = 0;

            this.source = source;

            List<HospitalFunctionData> functionDataList = hospital.getFuncions();
            // The title row exists only when there are function rows under it.
            if (functionDataList != null && !functionDataList.isEmpty()) {
                titlePosition = 1;
                titleCount++;
            } else {
                titlePosition = -1;
            }
        } else {
            topCount = 0;
            titleCount = 0;
            titlePosition = -1;
        }
        // Every call triggers a refresh, including a call with no hospital.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // TYPE_HOSPITAL falls through to the final branch, so any unlisted view type also gets a
        // function row.
        if (viewType == TYPE_TOP) {
            return new HospitalTopHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_hospital_top, parent, false));
        } else if (viewType == TYPE_TITLE) {
            return new HospitalTitleHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_hosptial_title, parent, false));
        } else {
            return new HospitalHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_hospital, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The three holder classes are unrelated to each other, so the order of these instanceof
        // tests does not change which binder runs.
        if (holder instanceof HospitalTopHolder) {
            bindTopHolder((HospitalTopHolder) holder);
        } else if (holder instanceof HospitalHolder) {
            bindFunctionHolder((HospitalHolder) holder, position);
        } else if (holder instanceof HospitalTitleHolder) {
            bindTitleHolder((HospitalTitleHolder) holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example with titlePosition 1: position 0 is the header, position 1 the title, and
        // positions 2 and later are function rows. The titlePosition > 0 test keeps -1 from ever
        // matching.
        return position == 0 && topCount > 0 ? TYPE_TOP :
                (position == titlePosition && titlePosition > 0) ? TYPE_TITLE : TYPE_HOSPITAL;
    }

    @Override
    public int getItemCount() {
        // Header and title rows come before the function rows, which is why bindFunctionHolder
        // subtracts the same two counts.
        return topCount + titleCount + getFunctionCount();
    }

    public int getTopCount() {
        return topCount;
    }

    /**
     * Reads the list size from the hospital on each call; a null hospital or null list gives 0.
     */
    public int getFunctionCount() {
        return hospital != null && hospital.getFuncions() != null ?
                hospital.getFuncions().size() : 0;
    }

    /**
     * True for rows that are neither the header nor the title row.
     */
    public boolean isFunctionItem(int position) {
        return getItemViewType(position) == TYPE_HOSPITAL;
    }

    private void bindTopHolder(HospitalTopHolder holder) {
        List<String> tagList = hospital.getTags();
        // Only the first tag is shown; a null or empty list shows an empty string.
        String tag = tagList != null && !tagList.isEmpty() ? tagList.get(0) : "";
        // hasInfo controls both whether the more icon is visible and, through the detail listener,
        // whether a tap on the info area does anything.
        boolean hasInfo = !TextUtils.isEmpty(hospital.getCorpInfo());
        holder.mMore.setVisibility(hasInfo ? View.VISIBLE : View.GONE);

        holder.mName.setText(hospital.getName());
        holder.mTag.setText(tag);
        holder.mAddress.setText(hospital.getAddress());

        // each clickable view is registered with its tracking id and click listener
        if (TextUtils.isEmpty(hospital.getNoticeTitle())) {
            // With no notice title, the view is hidden and no listener is bound to it in this
            // pass.
            holder.mNotice.setVisibility(View.GONE);
        } else {
            holder.mNotice.setVisibility(View.VISIBLE);
            SpmFactory.createViewSpm()
                    .setSpm("android.hospital.head.notice")
                    .setOnClickListener(this::onNoticeClick)
                    .bindTo(holder.mNotice);
            holder.mNotice.setText(hospital.getNoticeTitle());
        }

        // The address view also acts as the navigation trigger.
        SpmFactory.createViewSpm()
                .setSpm("android.hospital.head.navigate")
                .setOnClickListener(this::onNavigateClick)
                .bindTo(holder.mAddress);
        SpmFactory.createViewSpm()
                .setSpm("android.hospital.head.call")
                .setOnClickListener(this::onCallClick)
                .bindTo(holder.mCall);
        // hasInfo is captured when the row binds, so the detail tap follows the data from the
        // latest bind.
        SpmFactory.createViewSpm()
                .setSpm("android.hospital.head.detail")
                .setOnClickListener(v -> onDetailClick(hasInfo, v))
                .bindTo(holder.mInfo);
    }

    /**
     * Opens the notice page only when the view's context is an Activity, because
     * BroswerActivity.launch is given an Activity; other contexts ignore the tap. The URL is built
     * from the notice id and then passed through appendSpm with "android.hospital".
     */
    final void onNoticeClick(View v) {
        if (ClickUtils.isFastDoubleClick())
            return;

        Context context = v.getContext();
        if (context instanceof Activity) {
            BroswerActivity.launch((Activity) context,
                    AppUtils.appendSpm(AppUtils.buildCorpNoticeUrl(hospital.getNoticeId()),
                            "android.hospital"));

        }
    }

    /**
     * A non-empty "navigate" value from UrlConfig opens that URL in the browser page, with source
     * added by appendCorpUnionId. A null or empty value falls back to the native NavigateActivity,
     * which is given source.
     */
    final void onNavigateClick(View v) {
        if (ClickUtils.isFastDoubleClick())
            return;

        String navigateUrl = UrlConfig.getUrlConfig().getNativeValue("navigate");
        Context context = v.getContext();
        if (context instanceof Activity) {
            if (TextUtils.isEmpty(navigateUrl)) {
                NavigateActivity.launch((Activity) context, source);
            } else {
                BroswerActivity.launch((Activity) context,
                        AppUtils.appendSpm(AppUtils.appendCorpUnionId(navigateUrl, source),
                                "android.hospital"));
            }
        }
    }

    /**
     * Unlike the other header taps, this one needs no Activity context, because the dialog is
     * built from the view's own context.
     */
    final void onCallClick(View v) {
        if (ClickUtils.isFastDoubleClick())
            return;

        showCallMenu(v);
    }

    /**
     * Does nothing when the hospital has no corp info, which is also when the more icon is hidden.
     * Otherwise it opens the detail URL built from source.
     */
    void onDetailClick(boolean hasInfo, View view) {
        if (!hasInfo || ClickUtils.isFastDoubleClick())
            return;

        Context context = view.getContext();
        if (context instanceof Activity) {
            BroswerActivity.launch((Activity) context,
                    AppUtils.appendSpm(AppUtils.buildCorpDetailUrl(source), "android.hospital"));
        }
    }

    /**
     * Exceptions thrown while building or showing the dialog are printed and not rethrown, so the
     * tap ends quietly.
     */
    private void showCallMenu(View v) {
        try {
            // The item order is tied to onCallMenuClick: index 0 dials and index 1 opens the
            // contacts menu.
            String[] menu = new String[]{"呼叫", "添加手机通讯录"};
            Context context = v.getContext();
            new AlertDialog.Builder(context)
                    .setItems(menu, (dialog, which) -> onCallMenuClick(context, dialog, which))
                    .create()
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void onCallMenuClick(Context context, DialogInterface dialog, int which) {
        // ACTION_VIEW on a tel: URI hands the number to a dialer; for example, phone 12345 becomes
        // tel:12345.
        if (which == 0) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(String.format("tel:%s", hospital.getCorpPhone()))));
        } else if (which == 1) {
            // This second menu's order is likewise tied to the indices handled in
            // onContactMenuClick.
            String[] menu = new String[]{"新建联系人", "添加到已有联系人"};
            new AlertDialog.Builder(context)
                    .setItems(menu, (contactDialog, contactWhich) ->
                            onContactMenuClick(context, contactDialog, contactWhich))
                    .create()
                    .show();
        }
    }

    final void onContactMenuClick(Context context, DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                //  创建联系人
                Intent insertIntent = new Intent(Intents.Insert.ACTION);
                // The contacts directory type lets a contacts app create a new entry prefilled
                // with the hospital phone.
                insertIntent.setType("vnd.android.cursor.dir/contact");
                insertIntent.putExtra(Intents.Insert.PHONE, hospital.getCorpPhone());
                // resolveActivity returns null when no app handles the intent; skipping
                // startActivity in that case avoids an ActivityNotFoundException.
                if (insertIntent.resolveActivity(context.getPackageManager()) != null)
                    context.startActivity(insertIntent);
                break;
            case 1:
                //  添加到已有联系人
                Intent editIntent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
                editIntent.setType(Contacts.CONTENT_ITEM_TYPE);
                editIntent.putExtra(Intents.Insert.PHONE, hospital.getCorpPhone());
                // Only the existing-contact flow tags the number as a work phone.
                editIntent.putExtra(Intents.Insert.PHONE_TYPE, Phone.TYPE_WORK);
                if (editIntent.resolveActivity(context.getPackageManager()) != null)
                    context.startActivity(editIntent);
                break;
        }
    }

    private void bindTitleHolder(HospitalTitleHolder holder, int position) {
        // Background and divider are set on every bind because a recycled holder keeps whatever
        // was set on it before.
        holder.mTitle.setBackgroundResource(R.color.white);
        holder.bottomDivideLine.setVisibility(View.VISIBLE);

        // The text is set only at titlePosition, which is the one row given this view type.
        if (position == titlePosition) {
            holder.mTitle.setText("门诊服务");
        }
    }

    private void bindFunctionHolder(HospitalHolder holder, int position) {
        // Example: with a header and a title row, position 4 maps to function index 2. The same
        // index is passed to the menu along with source.
        int index = position - topCount - titleCount;
        holder.mFunction.bindData(hospital.getFuncions().get(index), index, source);
    }

    static class HospitalTopHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.hospital_info)
        View mInfo;
        @BindView(R.id.hospital_name)
        TextView mName;
        @BindView(R.id.hospital_tag)
        TextView mTag;
        @BindView(R.id.hospital_address)
        TextView mAddress;
        @BindView(R.id.hospital_call)
        ImageView mCall;
        @BindView(R.id.hospital_notice)
        TextView mNotice;
        @BindView(R.id.hospital_detail_more)
        IconFontView mMore;

        public HospitalTopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the single function menu view of a function row.
     */
    static class HospitalHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.hospital_function)
        HospitalFunctionMenu mFunction;

        public HospitalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the title text and bottom divider of the section title row.
     */
    static class HospitalTitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_home_title)
        TextView mTitle;
        @BindView(R.id.item_bottom_divide_line)
        View bottomDivideLine;

        public HospitalTitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
