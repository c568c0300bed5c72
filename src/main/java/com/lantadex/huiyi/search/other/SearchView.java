/*
 * Search bar widget that inflates layout_searchview into itself and wires its three child views.
 * The input gets an 18 dp search icon on its left, the clear icon empties the input, and the close
 * text finishes the hosting Activity. After every text change the clear icon is shown only while
 * text is present, the cursor moves to the end, and the single registered OnTextChangeListener is
 * told.
 */
package com.lantadex.huiyi.search.other;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.utils.ClickUtils;

/**
 * 搜索界面的EditText
 */

public class SearchView extends FrameLayout {

    private EditText searchInput; //输入框
    private ImageView clearIcon;
    private TextView closeText;

    /**
     * These setters only swap the field; the replaced view keeps the listeners set in init, and a
     * newly set view gets none.
     */
    public EditText getmEtSearch() {
        return searchInput;
    }

    public void setmEtSearch(EditText mEtSearch) {
        this.searchInput = mEtSearch;
    }

    public ImageView getmIvClear() {
        return clearIcon;
    }

    public void setmIvClear(ImageView mIvClear) {
        this.clearIcon = mIvClear;
    }

    public TextView getmTvClose() {
        return closeText;
    }

    public void setmTvClose(TextView mTvClose) {
        this.closeText = mTvClose;
    }

    /**
     * One listener at a time; setting again replaces the previous one.
     */
    private OnTextChangeListener listener;

    public void setmOnTextChangeListener(@NonNull OnTextChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The only constructor takes attributes, matching the signature layout inflation uses, so the
     * view is meant to be declared in XML.
     */
    public SearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(@NonNull Context context) {
        // Inflated with no parent and added below, so the layout root's own layout params are
        // replaced by the match-parent params given to addView.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_searchview, null);
        searchInput = (EditText) rootView.findViewById(R.id.et_search);
        Drawable drawableLeft = getResources().getDrawable(R.mipmap.icon_search);
        // setCompoundDrawables draws nothing without bounds, so an 18 dp square from the top-left
        // corner is set first.
        drawableLeft.setBounds(ClickUtils.dpToPx(context, 0), ClickUtils.dpToPx(context, 0), ClickUtils.dpToPx(context, 18), ClickUtils.dpToPx(context, 18));
        searchInput.setCompoundDrawables(drawableLeft, null, null, null);
        clearIcon = (ImageView) rootView.findViewById(R.id.iv_clear);
        closeText = (TextView) rootView.findViewById(R.id.tv_close);
        addView(rootView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        clearIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which hides this icon and notifies
                // the listener with empty text.
                searchInput.setText("");
            }
        });
        // The cast requires the view's context to be an Activity; it fails otherwise.
        closeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Visibility changes only on edits, so before the first change the clear icon
                // keeps whatever visibility the layout gives it.
                if (!TextUtils.isEmpty(s)) {
                    clearIcon.setVisibility(VISIBLE);
                } else {
                    clearIcon.setVisibility(GONE);
                }
                // Runs after every change, including setText calls, keeping the cursor at the end
                // of the text.
                searchInput.setSelection(s.length());
                notifyTextChanged(s);
            }
        });
    }

    private void notifyTextChanged(@NonNull Editable s) {
        if (listener != null) {
            listener.onTextChange(s);
        }
    }
    /**
     * Receives the input's Editable after each change, once the clear icon and cursor are updated.
     */
    public interface OnTextChangeListener {
        void onTextChange(@NonNull Editable s);
    }
}
