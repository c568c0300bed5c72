// Stand-in for AndroidVideoCache (com.danikula.videocache), not served by Maven Central: media
// files are cached in the app's cache folder. getProxyUrl gives the cached file once it is
// complete; until then it gives the URL itself and fills the cache in the background.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpProxyCacheServer {

    private final File cacheRoot;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Set<String> caching = new HashSet<>();

    public HttpProxyCacheServer(Context context) {
        cacheRoot = new File(context.getCacheDir(), "video-cache");
    }

    public String getProxyUrl(String url) {
        File file = cacheFile(url);
        if (file.exists()) {
            return Uri.fromFile(file).toString();
        }
        if (url != null && url.startsWith("http")) {
            startCaching(url, file);
        }
        return url;
    }

    /**
     * Cached files here are never removed, unlike the library, whose default cache evicts the
     * least recently used files past a size limit.
     */
    private synchronized void startCaching(final String url, final File file) {
        if (!caching.add(url)) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                File partial = new File(file.getPath() + ".download");
                try {
                    download(url, partial);
                    partial.renameTo(file);
                } catch (IOException e) {
                    partial.delete();
                } finally {
                    synchronized (HttpProxyCacheServer.this) {
                        caching.remove(url);
                    }
                }
            }
        });
    }

    private void download(String url, File target) throws IOException {
        cacheRoot.mkdirs();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    private File cacheFile(String url) {
        return new File(cacheRoot, md5(String.valueOf(url)));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
