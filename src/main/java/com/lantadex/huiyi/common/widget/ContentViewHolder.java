package com.lantadex.huiyi.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.lantadex.huiyi.R;

/**
 * Shows one of four states of a screen area: the content (the child given in the layout, index
 * 0), loading (1), empty (2) or error (3). The empty and error states show an image and a message;
 * a tap on the error state calls the retry listener, a tap on the empty state does the same when
 * empty refresh is enabled (or calls its own listener when one is set).
 */
public class ContentViewHolder extends ViewAnimator {

    public static final int INDEX_CONTENT = 0;
    public static final int INDEX_LOADING = 1;
    public static final int INDEX_EMPTY = 2;
    public static final int INDEX_ERROR = 3;

    private ImageView emptyImage;
    private TextView emptyText;
    private ImageView errorImage;
    private TextView errorText;

    private View.OnClickListener retryListener;
    private View.OnClickListener emptyRefreshListener;
    private boolean emptyRefreshEnable;

    public ContentViewHolder(Context context) {
        super(context);
    }

    public ContentViewHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() == 0) {
            // No content in the layout: an empty slot keeps the state indexes.
            addView(new FrameLayout(getContext()));
        }
        addView(createLoadingView());

        LinearLayout empty = createStateView();
        emptyImage = (ImageView) empty.getChildAt(0);
        emptyText = (TextView) empty.getChildAt(1);
        emptyImage.setImageResource(R.drawable.content_empty_image);
        emptyText.setText(R.string.content_empty);
        empty.setOnClickListener(this::onEmptyClick);
        addView(empty);

        LinearLayout error = createStateView();
        errorImage = (ImageView) error.getChildAt(0);
        errorText = (TextView) error.getChildAt(1);
        errorImage.setImageResource(R.drawable.content_error_image);
        errorText.setText(R.string.content_error);
        error.setOnClickListener(this::onErrorClick);
        addView(error);

        setDisplayedChild(INDEX_CONTENT);
    }

    private View createLoadingView() {
        FrameLayout loading = new FrameLayout(getContext());
        ProgressBar progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminate(true);
        loading.addView(progressBar, new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loading.setClickable(true);
        return loading;
    }

    private LinearLayout createStateView() {
        LinearLayout state = new LinearLayout(getContext());
        state.setOrientation(LinearLayout.VERTICAL);
        state.setGravity(Gravity.CENTER);
        state.addView(new ImageView(getContext()), new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setTextColor(getResources().getColor(R.color.gray_999999));
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = getResources().getDimensionPixelSize(R.dimen.content_state_spacing);
        state.addView(text, textParams);
        return state;
    }

    private void onErrorClick(View view) {
        if (retryListener != null) {
            retryListener.onClick(view);
        }
    }

    private void onEmptyClick(View view) {
        if (!emptyRefreshEnable) {
            return;
        }
        View.OnClickListener listener = emptyRefreshListener != null ? emptyRefreshListener : retryListener;
        if (listener != null) {
            listener.onClick(view);
        }
    }

    public void showContent() {
        setDisplayedChild(INDEX_CONTENT);
    }

    public void showLoading() {
        setDisplayedChild(INDEX_LOADING);
    }

    /** Leaves the loading state for the content; any other state stays. */
    public void hideLoading() {
        if (isLoading()) {
            showContent();
        }
    }

    public boolean isLoading() {
        return getDisplayedChild() == INDEX_LOADING;
    }

    public void showEmpty() {
        showEmpty(null);
    }

    /** The empty state with the message, or the default one when it is empty. */
    public void showEmpty(String message) {
        emptyText.setText(TextUtils.isEmpty(message) ? getResources().getString(R.string.content_empty) : message);
        setDisplayedChild(INDEX_EMPTY);
    }

    public void showError() {
        showError(null);
    }

    /** The error state with the message, or the default one when it is empty. */
    public void showError(String message) {
        errorImage.setImageResource(R.drawable.content_error_image);
        errorText.setText(TextUtils.isEmpty(message) ? getResources().getString(R.string.content_error) : message);
        setDisplayedChild(INDEX_ERROR);
    }

    public void showNetworkError() {
        showNetworkError(null);
    }

    /** The error state for a missing network, with the message or the default one. */
    public void showNetworkError(String message) {
        errorImage.setImageResource(R.drawable.content_network_error_image);
        errorText.setText(TextUtils.isEmpty(message) ? getResources().getString(R.string.content_network_error) : message);
        setDisplayedChild(INDEX_ERROR);
    }

    /** The index of the state shown: INDEX_CONTENT, INDEX_LOADING, INDEX_EMPTY or INDEX_ERROR. */
    public int getCurrentViewIndex() {
        return getDisplayedChild();
    }

    public void setRetryListener(View.OnClickListener retryListener) {
        this.retryListener = retryListener;
    }

    public void setDefaultEmptyImage(int imageRes) {
        emptyImage.setImageResource(imageRes);
    }

    /** Whether a tap on the empty state refreshes. */
    public void setEmptyRefreshEnable(boolean emptyRefreshEnable) {
        this.emptyRefreshEnable = emptyRefreshEnable;
    }

    /** The listener of a tap on the empty state; without one the retry listener is used. */
    public void setOnEmptyRefreshListener(View.OnClickListener emptyRefreshListener) {
        this.emptyRefreshListener = emptyRefreshListener;
    }
}
