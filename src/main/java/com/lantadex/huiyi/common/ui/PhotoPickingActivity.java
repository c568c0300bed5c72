package com.lantadex.huiyi.common.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.lantadex.huiyi.broswer.ui.widget.BrowserToolBar;
import com.lantadex.huiyi.broswer.ui.widget.ToolBarContainer;
import com.lantadex.huiyi.common.utils.WebCacheFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A screen with the browser toolbar that can ask the user for photos. The toolbar lies above the
 * layout, or over it when isImmersiveUrl says the page draws under the toolbar; a tap on its left
 * or right action calls onToolbarAction with 0 or 1. requestTakePhoto lets the user take a photo
 * or choose pictures from the gallery and hands each one to the callback as a file.
 */
public abstract class PhotoPickingActivity extends BaseActivity {

    public static final int ACTION_LEFT = 0;
    public static final int ACTION_RIGHT = 1;

    /** requestTakePhoto mode: one picture. */
    public static final int MODE_SINGLE = 1;

    private static final int REQUEST_TAKE_PHOTO = 0x3F01;
    private static final int REQUEST_PICK_PHOTO = 0x3F02;

    private BrowserToolBar mToolbar;

    private PhotoCallback photoCallback;

    @Override
    public void setContentView(int layoutResID) {
        ToolBarContainer container = new ToolBarContainer(this, layoutResID, isImmersiveUrl());
        mToolbar = container.getToolBar();
        mToolbar.setOnLeftClickListenr(this::onLeftClick);
        mToolbar.setOnRightClickListener(this::onRightClick);
        super.setContentView(container.getContainer());
    }

    /** A tap on the toolbar's left (back) action. */
    public void onLeftClick(View view) {
        onToolbarAction(ACTION_LEFT);
    }

    /** A tap on the toolbar's right action. */
    public void onRightClick(View view) {
        onToolbarAction(ACTION_RIGHT);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (mToolbar != null) {
            mToolbar.setTitleText(title);
        }
    }

    public BrowserToolBar getToolbar() {
        return mToolbar;
    }

    /** True when the page draws under the toolbar instead of below it. */
    protected boolean isImmersiveUrl() {
        return false;
    }

    /** ACTION_LEFT goes back; the right action does nothing unless the screen handles it. */
    protected void onToolbarAction(int action) {
        if (action == ACTION_LEFT) {
            goBack();
        }
    }

    protected void goBack() {
        onBackPressed();
    }

    /** Shows or hides the right action (View.VISIBLE, INVISIBLE or GONE). */
    protected void setToolbarRightVisibility(int visibility) {
        mToolbar.setRightVisible(visibility);
    }

    /**
     * Asks the user to take a photo or to choose from the gallery (one picture in MODE_SINGLE,
     * several otherwise). Each picture reaches the callback as a file in the cache; a cancelled
     * choice calls onCancel.
     */
    public void requestTakePhoto(String title, int mode, PhotoCallback callback) {
        this.photoCallback = callback;
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setItems(new String[]{"拍照", "从相册选择"}, (dialog, which) -> onSourceChosen(which, mode))
                .setOnCancelListener(this::onSourceCancelled)
                .show();
    }

    private void onSourceChosen(int which, int mode) {
        if (which == 0) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mode != MODE_SINGLE);
            startActivityForResult(Intent.createChooser(intent, "选择照片"), REQUEST_PICK_PHOTO);
        }
    }

    private void onSourceCancelled(DialogInterface dialog) {
        if (photoCallback != null) {
            photoCallback.onCancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_TAKE_PHOTO && requestCode != REQUEST_PICK_PHOTO) {
            return;
        }
        PhotoCallback callback = photoCallback;
        photoCallback = null;
        if (callback == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            callback.onCancel();
            return;
        }
        try {
            if (requestCode == REQUEST_TAKE_PHOTO) {
                Bitmap bitmap = (Bitmap) data.getParcelableExtra("data");
                if (bitmap == null) {
                    callback.onCancel();
                    return;
                }
                File file = newPhotoFile();
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                callback.onPhotoSelected(file.getPath());
            } else {
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        callback.onPhotoSelected(copyToFile(clipData.getItemAt(i).getUri()));
                    }
                } else if (data.getData() != null) {
                    callback.onPhotoSelected(copyToFile(data.getData()));
                } else {
                    callback.onCancel();
                }
            }
        } catch (IOException e) {
            callback.onCancel();
        }
    }

    private String copyToFile(Uri uri) throws IOException {
        File file = newPhotoFile();
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot read " + uri);
            }
            WebCacheFileUtils.copy(in, out);
        }
        return file.getPath();
    }

    private File newPhotoFile() {
        File dir = new File(getCacheDir(), "photos");
        dir.mkdirs();
        return new File(dir, "photo_" + System.currentTimeMillis() + "_" + System.nanoTime() % 1000 + ".jpg");
    }

    /** Receives the pictures of requestTakePhoto. */
    public interface PhotoCallback {

        void onPhotoSelected(String file);

        /** A picture cut from the original one. */
        void onPhotoClipped(String originalFilePath, String file);

        void onCancel();
    }
}
