/*
 * Handles the save dialog's positive button for one page. The press goes to the adapter's
 * onSaveClick with the page index captured when the dialog was built, plus the dialog and the
 * button index, so the chosen image is the one loaded and the dialog is carried into the save
 * chain.
 */
package com.lantadex.huiyi.broswer.ui;

import android.content.DialogInterface;

final class SaveImageDialogClickListener implements DialogInterface.OnClickListener {
    private final ImageBroswerActivity.ImagePagerAdapter adapter;
    private final int position;

    private SaveImageDialogClickListener(ImageBroswerActivity.ImagePagerAdapter imagePagerAdapter, int position) {
        this.adapter = imagePagerAdapter;
        this.position = position;
    }

    public static DialogInterface.OnClickListener create(ImageBroswerActivity.ImagePagerAdapter imagePagerAdapter, int position) {
        return new SaveImageDialogClickListener(imagePagerAdapter, position);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.adapter.onSaveClick(this.position, dialog, which);
    }
}
