/*
 * Click listener that binds one SimpleChoiceDialog and one Context when it is created. On each
 * click it hands both, plus the clicked view, to submitCancel.
 */
package com.lantadex.huiyi.mine.widget;

import android.content.Context;
import android.view.View;

final class DialogContextClickListener implements View.OnClickListener {

    private final SimpleChoiceDialog dialog;
    private final Context context;

    private DialogContextClickListener(SimpleChoiceDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    public static View.OnClickListener create(SimpleChoiceDialog dialog, Context context) {
        return new DialogContextClickListener(dialog, context);
    }

    @Override
    public void onClick(View view) {
        // Each click calls submitCancel again, because nothing here ignores repeated clicks.
        dialog.submitCancel(context, view);
    }
}
