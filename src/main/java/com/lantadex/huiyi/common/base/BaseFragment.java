/*
 * Base fragment that inflates a layout, binds views with ButterKnife, attaches an injected
 * presenter and triggers a load hook when the fragment first shows. onViewCreated loads right away
 * for a new fragment that is not hidden, or for a restored one that has not yet become
 * support-visible. Otherwise onHiddenChanged loads on the first unhide while hasLoaded is still
 * false. onSupportVisible and onSupportInvisible keep isSupportVisible current, and
 * onResume/onPause report page start and end to analytics.
 */
package com.lantadex.huiyi.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * <pre>
 *     desc   : Fragment基类
 * </pre>
 */

public abstract class BaseFragment<T extends Presenter> extends SupportFragment implements BaseView {
    /**
     * Set by BaseFragmentMembersInjector. onViewCreated calls attachView on it without a null
     * check, so injection must happen before the view is created.
     */
    @Inject
    protected T presenter;
    protected Context context;

    protected View rootView;
    /**
     * Set to true just before each lazyLoad call. onHiddenChanged reads it so that an unhide only
     * loads when no load has run yet.
     */
    protected boolean hasLoaded = false;
    private Unbinder unbinder;
    /**
     * Stays false until onSupportVisible runs, so a restored fragment loads in onViewCreated
     * unless it has already been shown.
     */
    private boolean isSupportVisible = false;

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews runs here, before onViewCreated binds the views, so it must not rely on
        // ButterKnife-bound fields.
        rootView = inflater.inflate(getLayoutId(), null);
        initViews();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is attached before any lazyLoad below, so loaded data can already reach
        // this view.
        presenter.attachView(this);
        unbinder = ButterKnife.bind(this, view);

        //当savedInstanceState不为空，表明此Fragment被FragmentManager恢复
        if (savedInstanceState == null) {
            // Example: a fragment added hidden for show/hide switching skips this branch, and the
            // first onHiddenChanged(false) performs the load.
            if (!isHidden()) {
                //没被恢复，并且没被隐藏，则此时未加载数据，同时Fragment正显示
                hasLoaded = true;
                lazyLoad();
            }
        } else if (!isSupportVisible) {
                //被恢复时，只有未进入可见状态时，再来进行lazyLoad();
                hasLoaded = true;
                lazyLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name is the subclass's simple name, paired with the onPageEnd call in onPause.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is only assigned in onViewCreated, so this relies on the view having been
        // created.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * onSupportVisible() and onSupportInvisible() set isSupportVisible, which decides whether a
     * restored fragment loads in onViewCreated.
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
    //使用show hide展示fragment,不执行生命周期，可以使用isHidden()判定是否显示
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Example: hasLoaded false and hidden false gives one load; any later unhide sees
        // hasLoaded true and skips it.
        if (!hasLoaded && !hidden) {
            hasLoaded = true;
            lazyLoad();
        }

    }

    private void lazyLoad() {
        // onFirstLoad runs before onLazyLoad; both are empty hooks that subclasses override.
        onFirstLoad();
        onLazyLoad();
    }

    protected void onLazyLoad() {
    }

    protected void onFirstLoad() {
    }

    protected abstract void initViews();

    @LayoutRes
    protected abstract int getLayoutId();
}
