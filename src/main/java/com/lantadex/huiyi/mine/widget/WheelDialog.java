/*
 * Builds and shows a bottom-anchored dialog containing a WheelView for picking one string from a
 * list. WheelDialogBuilder collects the title, items, starting index, tip visibility and the two
 * buttons' texts and listeners. create inflates R.layout.item_wheelview into a new WheelDialog,
 * loads the items into the wheel and hides any button whose text was never set. The positive
 * listener receives the wheel's center item at click time; because items are added by text, that
 * item is the selected string. show stretches the window to the display width before showing.
 */
package com.lantadex.huiyi.mine.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.RippleButton;

import java.util.List;

/**
 * 列表选择路轮对话框
 */

public class WheelDialog extends Dialog {
    /**
     * show casts this to Activity for the width adjustment; with any other context the cast throws
     * and is caught, and the dialog shows at its default width.
     */
    private Context context = null;

    public WheelDialog(Context context) {
        super(context);
        this.context = context;
    }

    public WheelDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    public void show() {

        // Errors here are only logged, so super.show() still runs and the dialog appears with
        // whatever window settings were applied before the failure.
        try {
            Window dialogWindow = getWindow();
            dialogWindow.setWindowAnimations(R.style.PopupAnimation);
            dialogWindow.setGravity(Gravity.BOTTOM);
            Display d = ((Activity) context).getWindowManager()
                    .getDefaultDisplay(); // 获取屏幕宽、高用
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = d.getWidth();
            getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.show();
    }

    public static class WheelDialogBuilder {

        // 此对象用于读取设备的Resources
        Context context;

        // 向对话框添加的按钮的文本字符串
        private String positiveText, title, negativeText;
        private List<String> items;


        private WheelDialogSelectListener selectListener;
        // 点击这些按钮的事件被监听
        private OnClickListener negativeListener;

        // 下面的两个标志被跟踪和修改，如果设置了关联的值
        private boolean showTip = true;
        /**
         * Passed to WheelView.setCenterItem; an index outside the item range is ignored there and
         * the wheel keeps its starting offset.
         */
        private int centerIndex = 0;


        public WheelDialogBuilder(Context context) {
            this.context = context;
        }

        public WheelDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public WheelDialogBuilder setShowTip(boolean showTip) {
            this.showTip = showTip;
            return this;
        }

        public WheelDialogBuilder setCenterIndex(int centerIndex) {
            this.centerIndex = centerIndex;
            return this;
        }

        public WheelDialogBuilder setItems(List<String> items) {
            this.items = items;
            return this;
        }

        /**
         * Expects a plain string resource, because the resolved text is cast to String.
         */
        public WheelDialogBuilder setPositiveButton(int positiveText, WheelDialogSelectListener listener) {
            this.positiveText = (String) context.getText(positiveText);
            this.selectListener = listener;
            return this;
        }
        public WheelDialogBuilder setPositiveButton(String positiveText, WheelDialogSelectListener listener) {
            this.positiveText = positiveText;
            this.selectListener = listener;
            return this;
        }

        public WheelDialogBuilder setNegativeButton(int negativeId, OnClickListener listener) {
            this.negativeText = (String) context.getText(negativeId);
            this.negativeListener = listener;
            return this;
        }
        public WheelDialogBuilder setNegativeButton(String negativeText, OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }



        /**
         * setItems must be called before create, since the item list's size is read without a null
         * check. Optional parts left unset are hidden: a missing button text hides that button.
         */
        public WheelDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final WheelDialog dialog = new WheelDialog(context,
                    R.style.Dialog);
            // Touches outside the dialog do not close it.
            dialog.setCanceledOnTouchOutside(false);
            View layout = inflater.inflate(R.layout.item_wheelview, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            ((TextView) layout.findViewById(R.id.pop_tittle)).setText(title);

            final WheelView wheelView =  (WheelView) layout.findViewById(R.id.wheel_view);
            // Each string becomes both the label and the data of a wheel item.
            for (int i = 0; i < items.size(); i++)
                wheelView.addItem(items.get(i));
            // Must follow the addItem calls, because setCenterItem only accepts an index below the
            // wheel's current item count.
            wheelView.setCenterItem(centerIndex);
            if (positiveText != null) {
                ((RippleButton) layout.findViewById(R.id.positivebutton))
                        .setText(positiveText);

                // Without a listener the button still shows its text, but this method attaches no
                // click handler to it.
                if (selectListener != null) {
                    ((RippleButton) layout.findViewById(R.id.positivebutton))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Reads the center item when the button is clicked. If no
                                    // index is pending, getCenterItem also snaps the wheel to the
                                    // nearest row first.
                                    selectListener.onSelect(dialog,
                                            DialogInterface.BUTTON_POSITIVE, wheelView.getCenterItem());
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.positivebutton).setVisibility(
                        View.GONE);
            }

            // The tip view is shown unless setShowTip(false) was called, since showTip defaults to
            // true.
            if (showTip) {
                layout.findViewById(R.id.dialog_tip).setVisibility(
                        View.VISIBLE);
            } else {
                layout.findViewById(R.id.dialog_tip).setVisibility(
                        View.GONE);
            }

            // set the cancel button
            if (negativeText != null) {
                ((RippleButton) layout
                        .findViewById(R.id.navagationbutton))
                        .setText(negativeText);
                if (negativeListener != null) {
                    ((RippleButton) layout
                            .findViewById(R.id.navagationbutton))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog is not dismissed here; the listener receives it
                                    // along with BUTTON_NEGATIVE and decides what to do.
                                    negativeListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.navagationbutton).setVisibility(
                        View.GONE);
            }

            return dialog;
        }


        /**
         * Receives the dialog, DialogInterface.BUTTON_POSITIVE and the center item's data, which
         * is null when the wheel has no items.
         */
        public interface WheelDialogSelectListener {
            public void onSelect(DialogInterface dialog, int which, Object data);
        }
    }
}
