package com.lantadex.huiyi.common.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.lantadex.huiyi.common.api.ApiUrls;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Files of the web page cache: the static resources (scripts, styles, pictures, fonts) of the
 * app's static host are kept on the device and served from there.
 */
public class WebCacheFileUtils {

    private static final Set<String> CACHEABLE_EXTENSIONS = new HashSet<>(Arrays.asList(
            "js", "css", "png", "jpg", "jpeg", "gif", "webp", "svg", "ico", "woff", "woff2", "ttf"));

    private WebCacheFileUtils() {
    }

    /** The URL without its "http://" or "https://". */
    public static String stripProtocol(String url) {
        if (url == null) {
            return null;
        }
        return url.replaceFirst("^https?://", "");
    }

    /** The lower-case extension of the URL's last path segment, or "" when it has none. */
    public static String getUrlExtension(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = Uri.parse(url).getLastPathSegment();
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /** The MIME type of a file extension, e.g. "application/javascript" for "js". */
    public static String getMimeType(String extension) {
        if ("js".equals(extension)) {
            return "application/javascript";
        }
        if ("css".equals(extension)) {
            return "text/css";
        }
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return mime != null ? mime : "application/octet-stream";
    }

    /** True for a static resource (by extension) of the app's static host. */
    public static boolean isCacheableResource(String host, String extension) {
        if (TextUtils.isEmpty(host) || !CACHEABLE_EXTENSIONS.contains(extension)) {
            return false;
        }
        String staticHost = Uri.parse(ApiUrls.getStaticHost()).getHost();
        return host.equals(staticHost);
    }

    /** The cached file's content, read into memory. */
    public static InputStream readFileToStream(File file, Context context) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            copy(in, content);
            return new ByteArrayInputStream(content.toByteArray());
        }
    }

    /**
     * Writes the stream to dir/name (creating dir) and closes it; returns the written content,
     * held in memory.
     */
    public static InputStream saveStreamToFile(String dir, String name, InputStream in) throws IOException {
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        try {
            copy(in, content);
        } finally {
            in.close();
        }
        File directory = new File(dir);
        directory.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(directory, name))) {
            content.writeTo(out);
        }
        return new ByteArrayInputStream(content.toByteArray());
    }

    /** Copies the rest of in to out, 8 KB at a time; neither stream is closed. */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
    }

    /** Deletes the file, or the directory with everything in it. */
    public static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
