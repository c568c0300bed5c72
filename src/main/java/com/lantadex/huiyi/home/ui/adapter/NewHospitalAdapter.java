/*
 * Shows the same hospital header, title and function rows as a multi-type quick adapter, where
 * each list element is a NewHospitalData that reports its own row type and carries the payload for
 * it. The constructor maps type ids to layouts, and convert picks a binder from the holder's view
 * type and reads the matching field of the element. The header binds tracked click handlers that
 * open notice, navigation and detail pages or a two-step call and contacts menu. The hospital
 * object is passed into those handlers rather than kept in a field.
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
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.UrlConfig;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.widget.HospitalFunctionMenu;
import com.lantadex.huiyi.home.entity.HospitalDataNew;
import com.lantadex.huiyi.home.entity.HospitalFunctionData;
import com.lantadex.huiyi.home.entity.NewHospitalData;
import com.lantadex.huiyi.location.ui.activity.NavigateActivity;

import java.util.List;

public class NewHospitalAdapter extends BaseMultiItemQuickAdapter<NewHospitalData, BaseViewHolder> {

    /**
     * Shared by every row and sent to function menus, navigation and detail pages; it is set once,
     * in the constructor.
     */
    String source;

    // item types: 0 = top, 2 = title, 1 = function
    public NewHospitalAdapter(List<NewHospitalData> data, String source) {
        super(data);
        this.source = source;
        // These type ids must match those reported by the data elements and those tested in
        // convert and isFunctionItem.
        addItemType(0, R.layout.item_hospital_top);
        addItemType(2, R.layout.item_hosptial_title);
        addItemType(1, R.layout.item_hospital);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewHospitalData item) {
        // A view type other than 0, 1 or 2 binds nothing.
        switch (helper.getItemViewType()) {
            case 0:
                // Each case reads a different field of the element, so an element's type must
                // agree with the field that is filled.
                bindTopItem(helper, item.getHospitalData());
                break;
            case 2:
                bindTitle(helper, item.getTypeTitle());
                break;
            case 1:
                bindFunction(helper, item.getHospitalFunctionData());
                break;
        }
    }

    private void bindTopItem(BaseViewHolder helper, HospitalDataNew hospital) {
        List<String> tagList = hospital.getTags();
        // Only the first tag is shown; a null or empty list shows an empty string.
        String tag = tagList != null && !tagList.isEmpty() ? tagList.get(0) : "";
        boolean hasInfo = !TextUtils.isEmpty(hospital.getCorpInfo());
        helper.getView(R.id.hospital_detail_more).setVisibility(hasInfo ? View.VISIBLE : View.GONE);

        helper.setText(R.id.hospital_name, hospital.getName());
        helper.setText(R.id.hospital_tag, tag);
        helper.setText(R.id.hospital_address, hospital.getAddress());

        // each clickable view is registered with its tracking id and click listener
        if (TextUtils.isEmpty(hospital.getNoticeTitle())) {
            helper.getView(R.id.hospital_notice).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.hospital_notice).setVisibility(View.VISIBLE);
            SpmFactory.createViewSpm()
                    .setSpm("android.hospital.head.notice")
                    .setOnClickListener(v -> onNoticeClick(hospital, v))
                    .bindTo(helper.getView(R.id.hospital_notice));
            helper.setText(R.id.hospital_notice, hospital.getNoticeTitle());
        }

        SpmFactory.createViewSpm()
                .setSpm("android.hospital.head.navigate")
                .setOnClickListener(this::onNavigateClick)
                .bindTo(helper.getView(R.id.hospital_address));
        SpmFactory.createViewSpm()
                .setSpm("android.hospital.head.call")
                .setOnClickListener(v -> onCallClick(hospital, v))
                .bindTo(helper.getView(R.id.hospital_call));
        SpmFactory.createViewSpm()
                .setSpm("android.hospital.head.detail")
                .setOnClickListener(v -> onDetailClick(hasInfo, v))
                .bindTo(helper.getView(R.id.hospital_info));
    }

    /**
     * Static because it needs only the passed hospital and the view. It opens the notice page only
     * for an Activity context; other contexts ignore the tap.
     */
    static void onNoticeClick(HospitalDataNew hospital, View v) {
        if (ClickUtils.isFastDoubleClick())
            return;

        Context context = v.getContext();
        if (context instanceof Activity) {
            BroswerActivity.launch((Activity) context,
                    AppUtils.buildCorpNoticeUrl(hospital.getNoticeId()));

        }
    }

    /**
     * Reads the navigate value from UrlConfig on every tap. An empty value opens the native
     * NavigateActivity; otherwise the browser page opens, with source added by appendCorpUnionId.
     */
    void onNavigateClick(View v) {
        if (ClickUtils.isFastDoubleClick())
            return;

        String navigateUrl = UrlConfig.getUrlConfig().getNativeValue("navigate");
        Context context = v.getContext();
        if (context instanceof Activity) {
            if (TextUtils.isEmpty(navigateUrl)) {
                NavigateActivity.launch((Activity) context, source);
            } else {
                BroswerActivity.launch((Activity) context,
                        AppUtils.appendCorpUnionId(navigateUrl, source));
            }
        }
    }

    /**
     * The hospital is passed through to the dialog callbacks because this adapter keeps no
     * hospital field.
     */
    final void onCallClick(HospitalDataNew hospital, View v) {
        if (ClickUtils.isFastDoubleClick())
            return;

        showCallMenu(v, hospital);
    }

    /**
     * A tap does nothing when the hospital has no corp info; hasInfo is fixed when the row binds.
     */
    void onDetailClick(boolean hasInfo, View view) {
        if (!hasInfo || ClickUtils.isFastDoubleClick())
            return;

        Context context = view.getContext();
        if (context instanceof Activity) {
            BroswerActivity.launch((Activity) context,
                    AppUtils.buildCorpDetailUrl(source));
        }
    }

    /**
     * Exceptions thrown while building or showing the dialog are printed and not rethrown.
     */
    private void showCallMenu(View v, HospitalDataNew hospital) {
        try {
            // Index 0 dials and index 1 opens the contacts menu in onCallMenuClick, so this order
            // must stay in step with it.
            String[] menu = new String[]{"呼叫", "添加手机通讯录"};
            Context context = v.getContext();
            new AlertDialog.Builder(context)
                    .setItems(menu, (dialog, which) -> onCallMenuClick(hospital, context, dialog, which))
                    .create()
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void onCallMenuClick(HospitalDataNew hospital, Context context, DialogInterface dialog,
                                int which) {
        if (which == 0) {
            // ACTION_VIEW on a tel: URI, for example tel:12345 for the phone 12345.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(String.format("tel:%s", hospital.getCorpPhone()))));
        } else if (which == 1) {
            String[] menu = new String[]{"新建联系人", "添加到已有联系人"};
            new AlertDialog.Builder(context)
                    .setItems(menu, (contactDialog, contactWhich) ->
                            onContactMenuClick(hospital, context, contactDialog, contactWhich))
                    .create()
                    .show();
        }
    }

    static void onContactMenuClick(HospitalDataNew hospital, Context context, DialogInterface dialog,
                                   int which) {
        // Index 0 creates a new contact, and index 1 adds the number as a work phone to an
        // existing one; any other index does nothing.
        switch (which) {
            case 0:
                //  创建联系人
                Intent insertIntent = new Intent(Intents.Insert.ACTION);
                insertIntent.setType("vnd.android.cursor.dir/contact");
                insertIntent.putExtra(Intents.Insert.PHONE, hospital.getCorpPhone());
                // Starting the intent only when an app resolves it avoids an
                // ActivityNotFoundException.
                if (insertIntent.resolveActivity(context.getPackageManager()) != null)
                    context.startActivity(insertIntent);
                break;
            case 1:
                //  添加到已有联系人
                Intent editIntent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
                editIntent.setType(Contacts.CONTENT_ITEM_TYPE);
                editIntent.putExtra(Intents.Insert.PHONE, hospital.getCorpPhone());
                editIntent.putExtra(Intents.Insert.PHONE_TYPE, Phone.TYPE_WORK);
                if (editIntent.resolveActivity(context.getPackageManager()) != null)
                    context.startActivity(editIntent);
                break;

            default:
                break;
        }
    }

    /**
     * True when the row at this adapter position has type 1.
     */
    public boolean isFunctionItem(int position) {
        return getItemViewType(position) == 1;
    }

    private void bindTitle(BaseViewHolder helper, String title) {
        // Background and divider are reset on each bind because holders are recycled.
        helper.getView(R.id.item_home_title).setBackgroundResource(R.color.white);
        helper.getView(R.id.item_bottom_divide_line).setVisibility(View.VISIBLE);

        helper.setText(R.id.item_home_title, title);
    }

    private void bindFunction(BaseViewHolder helper, HospitalFunctionData hospitalFunctionData) {
        HospitalFunctionMenu mFunction = helper.getView(R.id.hospital_function);
        // The value passed is the holder's adapter position, which counts every row before it
        // rather than indexing the function rows alone.
        mFunction.bindData(hospitalFunctionData, helper.getAdapterPosition(), source);
    }
}
