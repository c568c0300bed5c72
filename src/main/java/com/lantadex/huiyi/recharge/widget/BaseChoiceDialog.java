/*
 * Shows a full-width dialog fragment anchored to the bottom of the screen, with a title, a close
 * button and a list whose rows come from an adapter the caller supplies. A caller builds it with
 * newInstance, passing an optional Bundle with the title and an empty-view layout id. The caller
 * then hands over the adapter with setAdapter and shows the dialog. onViewCreated binds the views,
 * attaches the adapter and reads the arguments, and onStart restyles the window. The adapter
 * reference lasts for one view lifetime, because onDestroyView drops it along with the view
 * bindings.
 */
package com.lantadex.huiyi.recharge.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantadex.huiyi.R;

/**
 * 由 Adapter 布局展示界面
 */
public class BaseChoiceDialog<T extends BaseQuickAdapter> extends DialogFragment {

    /**
     * Argument keys read in onViewCreated. A missing title shows as empty text, and a missing or
     * zero empty-view id leaves the adapter's empty view unset.
     */
    public static final String TITLE_KEY = "TITLE", EMPTY_RES_ID_KEY = "EMPTY_RES_ID";
    /**
     * The host activity, captured in onCreate and used to build the list's layout manager.
     */
    private Context context;

    @BindView(R.id.dialog_base_choose_title)
    TextView mTitle;
    @BindView(R.id.dialog_base_choose_dismiss)
    ImageView mDismiss;
    @BindView(R.id.dialog_base_choose_list)
    RecyclerView mList;

    private T mAdapter;
    Unbinder unbinder;

    public static <T extends BaseQuickAdapter>BaseChoiceDialog<T> newInstance() {
        return newInstance(null);
    }

    /**
     * Always sets a non-null argument Bundle, so onViewCreated can read getArguments without a
     * null check. With null args the dialog gets no title and no empty view.
     */
    public static <T extends BaseQuickAdapter>BaseChoiceDialog<T> newInstance(Bundle args) {
        BaseChoiceDialog<T> fragment = new BaseChoiceDialog<>();
        if (args == null) {
            args = new Bundle();
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Set in onCreate, before the dialog is built, so the no-title style and theme apply to
        // it.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.SimpleChoiceDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_base_choice, container, false);
        // The returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        mTitle.setText(args.getString(TITLE_KEY, ""));
        mDismiss.setOnClickListener(this::onDismissClick);

        mList.setLayoutManager(new LinearLayoutManager(context));
        // setAdapter must come first, again after a view rebuild, since onDestroyView clears the
        // adapter. A dialog the system rebuilt (the activity was recreated) has none and closes.
        if (mAdapter == null) {
            dismissAllowingStateLoss();
            return;
        }
        // The adapter is bound to the list before setEmptyView below, so the empty view goes to an
        // adapter that already holds its list.
        mAdapter.bindToRecyclerView(mList);

        int emptyResId = args.getInt(EMPTY_RES_ID_KEY, 0);
        if (emptyResId != 0) {
            mAdapter.setEmptyView(emptyResId);
        }
    }

    private void onDismissClick(View v) {
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        // Done in onStart because the dialog window exists by then. Bottom gravity with
        // MATCH_PARENT width gives a full-width bottom panel, and the transparent background
        // removes the default window frame.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (params != null) {
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the adapter so it does not outlive the view it was bound to. unbind then nulls
        // mTitle, mDismiss and mList.
        mAdapter = null;
        unbinder.unbind();
    }

    /**
     * Only stores the reference; the list is attached later, in onViewCreated.
     */
    public void setAdapter(T adapter) {
        mAdapter = adapter;
    }

    public T getAdapter() {
        return mAdapter;
    }

}
