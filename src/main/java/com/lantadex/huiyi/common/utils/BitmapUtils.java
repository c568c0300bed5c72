package com.lantadex.huiyi.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;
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

    /** Adds the picture to the device's gallery, then calls the callback. */
    public static void saveToGallery(Context context, Bitmap bitmap, ClickListenerFactory.Callback callback) throws IOException {
        String title = "IMG_" + System.currentTimeMillis();
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, title);
        if (uri == null) {
            throw new IOException("the picture could not be saved");
        }
        if (callback != null) {
            callback.run();
        }
    }
}
