/*
 * Builds the sheet in code on each show() call. addButton, setCancelButton and
 * setOnButtonClickListener only store state, and show() reads that state to lay out a fresh
 * Dialog, so changes made after show() affect only the next call. Buttons stack in a vertical
 * LinearLayout on a grey background. Their 1-pixel bottom margins let the grey show through as
 * dividers, and an 8dp gap sets the cancel button apart. The Dialog's window is made transparent,
 * pinned to the bottom and stretched to full width.
 */
package com.obtaria.framework.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet of buttons that rises from the bottom of the screen, with a cancel button below them.
 * A tap on a button closes the sheet and reports the button's position (0 for the first).
 */
public class ActionSheet {

    private final Context context;
    /**
     * Button labels in display order; the index in this list is the position passed to the
     * listener.
     */
    private final List<String> buttons = new ArrayList<>();
    private String cancelText = "取消";
    private OnButtonClickListener listener;

    private ActionSheet(Context context) {
        this.context = context;
    }

    public static ActionSheet create(Context context) {
        return new ActionSheet(context);
    }

    public void addButton(String text) {
        buttons.add(text);
    }

    public void setCancelButton(String text) {
        cancelText = text;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFF2F2F2);
        for (int i = 0; i < buttons.size(); i++) {
            final int position = i;
            TextView button = createButton(buttons.get(i));
            // The listener field is read at tap time, so a listener set after show() but before
            // the tap is still called; the dialog is dismissed first either way.
            button.setOnClickListener(view -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onButtonClick(view, position);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = 1;
            content.addView(button, params);
        }
        TextView cancel = createButton(cancelText);
        // Cancel only dismisses; it never reaches the listener.
        cancel.setOnClickListener(view -> dialog.dismiss());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(8);
        content.addView(cancel, params);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        // getWindow() can return null; then the sheet keeps the default dialog window instead of
        // the bottom, full-width one.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private TextView createButton(String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(0xFF333333);
        button.setBackgroundColor(Color.WHITE);
        button.setPadding(0, dp(14), 0, dp(14));
        return button;
    }

    private int dp(int value) {
        // Converts dp to pixels with the screen density and truncates, e.g. 14 dp at density 2.625
        // gives 36.75, so 36 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /** Called with the tapped button and its position. */
    public interface OnButtonClickListener {
        void onButtonClick(View view, int position);
    }
}
