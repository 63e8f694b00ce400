/*
 * Serializes objects with Java object streams into files whose paths come from three FileUtil
 * lookups, with one write and one read method per location. All six public methods go through
 * writeObject and readObject. writeObject creates missing parent folders. Both print and swallow
 * any exception. Callers cast the returned Object themselves.
 */
package com.base.baseapp.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Stores Serializable objects in files named by key: the data folder (FileUtil.getDisDir), the
 * cache folder (getDisCacheDir) and the private folder (getPersonalDir). Writing null stores null;
 * reading a missing or unreadable file gives null.
 */
public class DataUtils {

    public static void writeObjectToFile(Context context, String key, Object object) {
        writeObject(FileUtil.getDisDir(context, key), object);
    }

    public static Object readFileToObject(Context context, String key) {
        return readObject(FileUtil.getDisDir(context, key));
    }

    public static void writeObjectToCache(Context context, String key, Object object) {
        writeObject(FileUtil.getDisCacheDir(context, key), object);
    }

    public static Object readCacheToObject(Context context, String key) {
        return readObject(FileUtil.getDisCacheDir(context, key));
    }

    public static void writeObjectToPersonalFile(Context context, String key, Object object) {
        writeObject(FileUtil.getPersonalDir(context, key), object);
    }

    public static Object readPersonalFileToObject(Context context, String key) {
        return readObject(FileUtil.getPersonalDir(context, key));
    }

    /**
     * A value that is not Serializable, or that holds a field that is not, fails inside
     * writeObject and is only logged.
     */
    private static void writeObject(File file, Object object) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        ObjectOutputStream out = null;
        try {
            // FileOutputStream replaces any earlier content, so each key holds one object.
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(object);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static Object readObject(File file) {
        // A stored null and a missing file both come back as null, so callers cannot tell them
        // apart.
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            // A class that cannot be found or whose serialized form no longer matches throws here,
            // which also returns null.
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
