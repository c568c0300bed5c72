package com.lantadex.huiyi.common.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments. onCreateView calls beforeInitView, inflates getLayoutResId, binds the
 * views (ButterKnife) and calls initViews and loadInitialData. Whenever the fragment becomes visible to the user
 * (resumed, not hidden and, in a pager, the current page) onVisible is called; the first time
 * also lazyLoad. pageStartTime is the time it was last resumed, for the page-stay trackers.
 * Fragments that subscribe to the EventBus register themselves.
 */
public abstract class BaseFragment extends Fragment {

    /** System.currentTimeMillis() of the last onResume. */
    protected long pageStartTime;

    private Unbinder unbinder;

    private boolean lazyLoaded;

    /** A new fragment of the class with the arguments. */
    public static <T extends Fragment> T newInstance(Class<T> fragmentClass, Bundle args) {
        try {
            T fragment = fragmentClass.newInstance();
            fragment.setArguments(args);
            return fragment;
        } catch (IllegalAccessException | java.lang.InstantiationException e) {
            throw new IllegalArgumentException("cannot create " + fragmentClass.getName(), e);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        beforeInitView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(getLayoutResId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initViews(rootView);
        loadInitialData();
        return rootView;
    }

    protected abstract int getLayoutResId();

    /** Reads the arguments and anything else the fragment needs before its views exist. */
    protected void beforeInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    /** Sets up the bound views of the inflated layout. */
    public void initViews(View rootView) {
    }

    /** Loads what the fragment shows first. */
    public void loadInitialData() {
    }

    /** Called each time the fragment becomes visible to the user. */
    public void onVisible() {
    }

    /** Called the first time the fragment becomes visible to the user. */
    public void lazyLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
        pageStartTime = System.currentTimeMillis();
        if (getUserVisibleHint() && !isHidden()) {
            notifyVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed() && !isHidden()) {
            notifyVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed() && getUserVisibleHint()) {
            notifyVisible();
        }
    }

    private void notifyVisible() {
        if (!lazyLoaded) {
            lazyLoaded = true;
            lazyLoad();
        }
        onVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
