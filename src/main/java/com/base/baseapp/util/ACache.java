/*
 * Stores strings with a time limit as one file per key in a subfolder of the app cache. get hands
 * out one shared instance per folder path. put writes the expiry line followed by the value.
 * getAsString reads the file back, checks the expiry, and removes the file once that time has
 * passed.
 */
package com.base.baseapp.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Small text cache with expiry, kept in files under the app cache folder "ACache". Each file
 * holds the expiry time (ms since epoch) on its first line and the value after it.
 */
public class ACache {

    private static final Map<String, ACache> INSTANCES = new HashMap<>();
    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /**
     * Keyed by absolute path under a lock, so calls from any Context of the app share one
     * instance.
     */
    public static synchronized ACache get(Context context) {
        File dir = new File(context.getApplicationContext().getCacheDir(), "ACache");
        ACache cache = INSTANCES.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            INSTANCES.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    /**
     * Keeps the value for saveTime seconds.
     */
    public void put(String key, String value, int saveTime) {
        // The folder is created on the first write. Before that, getAsString simply finds no file.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        // Multiplying by 1000L keeps the arithmetic in long. put(key, v, 60) at time T ms stores T
        // + 60000. A saveTime of 0 makes the value expired on any later millisecond.
        long expiry = System.currentTimeMillis() + saveTime * 1000L;
        OutputStream out = null;
        try {
            out = new FileOutputStream(fileOf(key));
            out.write((expiry + "\n" + value).getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * The value, or null when there is none or it has expired (an expired file is removed).
     */
    public String getAsString(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        String text;
        try {
            in = new FileInputStream(file);
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            // read may return fewer bytes than asked, so the loop continues until the buffer is
            // full or the stream ends early.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            text = new String(bytes, 0, read, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(in);
        }
        // Only the first newline splits, so a value may itself contain newlines. A file with no
        // newline, or with a non-numeric first line, gives null and is left in place.
        int split = text.indexOf('\n');
        if (split < 0) {
            return null;
        }
        long expiry;
        try {
            expiry = Long.parseLong(text.substring(0, split));
        } catch (NumberFormatException e) {
            return null;
        }
        if (System.currentTimeMillis() > expiry) {
            file.delete();
            return null;
        }
        return text.substring(split + 1);
    }

    private File fileOf(String key) {
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
