/*
 * Base fragment for layout-driven screens. onCreateView asks the subclass for a layout id,
 * inflates it without attaching it to the container, and passes the view to the initView hook.
 * onAttach keeps the host activity as a BaseActivity for subclasses; a host of any other type
 * makes the cast throw ClassCastException.
 */
package com.lantadex.huiyi.headlines.news;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lantadex.huiyi.common.ui.BaseActivity;

/**
 * <p>
 * Fragment基类,提供一些基本操作
 * </p>
 *
 */
public abstract class BaseFragment extends Fragment {

    protected BaseActivity activity;

    protected abstract int getLayoutId();

    protected abstract void initData(View view, Bundle savedInstanceState);

    protected void initView(View view, Bundle savedInstanceState) {
        // sub implement
    }

    protected BaseActivity getBaseActivity() {
        return activity;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        this.activity = (BaseActivity)context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        View view = inflater.inflate(layoutId, container, false);
        initView(view, savedInstanceState);
        return view;
    }
}
