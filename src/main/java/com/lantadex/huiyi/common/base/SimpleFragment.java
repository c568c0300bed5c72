/*
 * Base fragment without a presenter. It inflates a layout, binds views with ButterKnife and calls
 * initData when the fragment first shows. onViewCreated calls it for a new fragment that is not
 * hidden, or for a restored one that has not yet become support-visible. Otherwise onHiddenChanged
 * calls it on the first unhide while hasLoaded is false. isSupportVisible is kept current by the
 * support visibility callbacks.
 */
package com.lantadex.huiyi.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * <pre>
 *     desc   : Fragment基类
 * </pre>
 */

public abstract class SimpleFragment extends SupportFragment {
    protected View rootView;
    protected Activity activity;
    protected Context context;

    /**
     * Set to true before each initData call, so onHiddenChanged does not load a second time.
     */
    private boolean hasLoaded = false;
    private Unbinder unbinder;
    private boolean isSupportVisible = false;

    @Override
    public void onAttach(Context context) {
        // The cast needs the host context to be an Activity; any other context throws
        // ClassCastException.
        this.activity = (Activity) context;
        this.context = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No view setup hook runs here; subclasses do that work in initData, which runs only after
        // binding.
        rootView = inflater.inflate(getLayoutId(), null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        // A null bundle means a new fragment; a non-null one means the FragmentManager restored
        // it.
        if (savedInstanceState == null) {
            if (!isHidden()) {
                hasLoaded = true;
                // Example: a fragment shown at once loads here; one added hidden waits for
                // onHiddenChanged(false).
                initData();
            }
        } else if (!isSupportVisible) {
            hasLoaded = true;
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is only assigned in onViewCreated, so this relies on the view having been
        // created.
        unbinder.unbind();
    }

    /**
     * onSupportVisible() and onSupportInvisible() only toggle isSupportVisible after calling super.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        isSupportVisible = true;
    }


    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        isSupportVisible = false;
    }

    //隐藏fragment 不会执行onPause，只会执行onHiddenChanged
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the first unhide before any load calls initData; later unhides do nothing.
        if (!hasLoaded && !hidden) {
            hasLoaded = true;
            initData();
        }

    }

    protected abstract int getLayoutId();

    protected abstract void initData();

}
