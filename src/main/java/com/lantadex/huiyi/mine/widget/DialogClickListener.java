package com.lantadex.huiyi.mine.widget;

import android.view.View;

/**
 * Forwards a click to the dialog captured here, which dismisses itself.
 */
final class DialogClickListener implements View.OnClickListener {

    private final SimpleChoiceDialog dialog;

    private DialogClickListener(SimpleChoiceDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(SimpleChoiceDialog dialog) {
        return new DialogClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
