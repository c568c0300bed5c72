/*
 * Shows a bottom-anchored dialog that lists cancel reasons as radio buttons. On confirm, it sends
 * the chosen reason's type with a record id to ApiService.cancelRecord. Callers build it through
 * newInstance with a Bundle that holds the reason list under cancelParcelableKey and the id under
 * cancelIdKey. onViewCreated reads both values, inflates one radio button per reason in list order
 * and wires the two buttons. submitCancel maps the checked button back to its reason by child
 * index. Success shows a toast and posts a ConsultEndEvent on the default EventBus; failure only
 * shows a toast.
 */
package com.lantadex.huiyi.mine.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.mine.entity.NewRecordData;

import java.util.List;

/**
 * 取消预约选择框
 */

public class SimpleChoiceDialog extends DialogFragment {
    /**
     * Bundle key for the parcelable ArrayList of cancel reasons; each entry becomes one radio
     * button, in list order.
     */
    public static final String cancelParcelableKey = "CANCEL_PARCELABLE";
    /**
     * Bundle key for the record id passed to the cancel request; when the key is absent the id
     * falls back to an empty string.
     */
    public static final String cancelIdKey = "CANCEL_ID";

    Unbinder unbinder;
    @BindView(R.id.dialog_cancel)
    TextView mCancel;
    @BindView(R.id.dialog_cancel_title)
    TextView mTitle;
    @BindView(R.id.dialog_confirm)
    TextView mConfirm;

    @BindView(R.id.dialog_radio_group)
    RadioGroup mRadioGroup;

    private List<NewRecordData.CancelReasonListBean> cancelReasons;

    private String cancelId;

    public SimpleChoiceDialog() {

    }

    public static SimpleChoiceDialog newInstance() {
        return newInstance(null);
    }

    /**
     * A null args is replaced by an empty Bundle, so getArguments() in onViewCreated returns
     * non-null for instances built here.
     */
    public static SimpleChoiceDialog newInstance(Bundle args) {
        SimpleChoiceDialog dialog = new SimpleChoiceDialog();
        if (args == null) {
            args = new Bundle();
        }
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.SimpleChoiceDialogStyle);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_simple_choice, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mCancel.setOnClickListener(v -> dismiss());
        Bundle args = getArguments();
        // Yields null when the key is absent; the button loop and submitCancel both check for null
        // before using the list.
        cancelReasons = args.getParcelableArrayList(cancelParcelableKey);
        cancelId = args.getString(cancelIdKey, "");

        Context context = view.getContext();
        // One LayoutParams instance is shared by every added button, so each spans the group's
        // full width and wraps its height.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT);
        if (cancelReasons != null) {
            for (NewRecordData.CancelReasonListBean bean : cancelReasons) {
                RadioButton radioButton = (RadioButton) View.inflate(context, R.layout.radio_button_cancel, null);
                radioButton.setText(bean.getName());
                mRadioGroup.addView(radioButton, params);
            }
        }

        // The Context is captured here and reused by the result callbacks, which may run after the
        // dialog is dismissed.
        mConfirm.setOnClickListener(v -> submitCancel(context, v));

    }

    /**
     * When nothing is checked, getCheckedRadioButtonId returns -1 and only a hint toast is shown,
     * so the dialog stays open.
     */
    final void submitCancel(Context context, View view) {
        int checkedId = mRadioGroup.getCheckedRadioButtonId();
        if (checkedId == -1) {
            Toast.makeText(context, "请选择取消原因", Toast.LENGTH_SHORT).show();
        } else {
            RadioButton child = (RadioButton) mRadioGroup.findViewById(checkedId);
            // The child index is used as the list index, which relies on the buttons having been
            // added in the reason list's order.
            int index = mRadioGroup.indexOfChild(child);
            if (cancelReasons != null) {
                String type = cancelReasons.get(index).getType();
                ApiService.cancelRecord(cancelId, type)
                        .subscribe(result -> onCancelSuccess(context, result),
                                throwable -> onCancelError(context, throwable));
            } else {
                Toast.makeText(context, "取消失败", Toast.LENGTH_SHORT).show();
            }
            // Dismisses as soon as the request is started, before its result arrives; the
            // callbacks show toasts through the captured Context instead of this fragment.
            dismiss();

        }
    }

    /**
     * Posts ConsultEndEvent on the default EventBus after a successful cancel; the Boolean result
     * itself is not inspected.
     */
    static void onCancelSuccess(Context context, Boolean aBoolean) throws Exception {
        Toast.makeText(context, "取消成功", Toast.LENGTH_SHORT).show();
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventModels.ConsultEndEvent());

    }

    static void onCancelError(Context context, Throwable throwable) throws Exception {

        Toast.makeText(context, "取消失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs once the dialog window exists. It stretches the window to full width, pins it to the
     * bottom edge and gives it a transparent background.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (layoutParams != null) {
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new
                    ColorDrawable(0));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields through the binding created in onCreateView.
        unbinder.unbind();
    }
}
