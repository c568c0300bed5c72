package com.lantadex.huiyi.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads pictures from the network and saves them to the gallery.
 */
public class BitmapUtils {

    private BitmapUtils() {
    }

    /** Downloads and decodes the picture at the URL; blocks, so call it off the main thread. */
    public static Bitmap loadBitmap(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("not a picture: " + url);
            }
            return bitmap;
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Adds the picture to the device's gallery (a JPEG in the public Pictures folder, handed to
     * the media scanner), then calls the callback.
     */
    public static void saveToGallery(Context context, Bitmap bitmap, ClickListenerFactory.Callback callback) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("the picture could not be saved");
            }
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, new String[]{"image/jpeg"}, null);
        if (callback != null) {
            callback.run();
        }
    }
}
