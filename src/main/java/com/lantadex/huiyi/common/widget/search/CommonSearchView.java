package com.lantadex.huiyi.common.widget.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantadex.huiyi.R;

/**
 * Search bar of the list screens: an input box with a clear button and a "cancel" text. Every
 * edit of the text goes to SearchListener.onTextChanged, the keyboard's search key to
 * onSearchSubmit and the cancel text to onCancel. The clear button shows while there is text.
 */
public class CommonSearchView extends LinearLayout {

    private EditText searchEdit;
    private ImageView clearView;
    private SearchListener listener;

    public CommonSearchView(Context context) {
        super(context);
        initViews();
    }

    public CommonSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_common_search, this);
        searchEdit = (EditText) view.findViewById(R.id.common_search_edit);
        clearView = (ImageView) view.findViewById(R.id.common_search_clear);
        TextView cancelView = (TextView) view.findViewById(R.id.common_search_cancel);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (listener != null) {
                    listener.onTextChanged(s);
                }
            }
        });
        searchEdit.setOnEditorActionListener(this::onEditorAction);
        clearView.setOnClickListener(this::onClearClick);
        cancelView.setOnClickListener(this::onCancelClick);
    }

    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH && listener != null) {
            listener.onSearchSubmit();
            return true;
        }
        return false;
    }

    private void onClearClick(View view) {
        // Goes through afterTextChanged, so the listener sees the empty text.
        searchEdit.getText().clear();
    }

    private void onCancelClick(View view) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    public void setOnTextChangeListener(SearchListener listener) {
        this.listener = listener;
    }

    public void setText(String text) {
        searchEdit.setText(text);
    }

    public void setSelection(int index) {
        searchEdit.setSelection(index);
    }

    /** Ends the editing of the submitted text: the input box gives up its focus and cursor. */
    public void submit() {
        searchEdit.clearFocus();
    }

    public interface SearchListener {
        void onTextChanged(Editable s);

        void onSearchSubmit();

        void onCancel();
    }
}
