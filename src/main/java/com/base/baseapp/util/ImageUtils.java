package com.base.baseapp.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap to file, and picture size without decoding it.
 */
public class ImageUtils {

    /**
     * Writes the bitmap as JPEG (quality 100) to the path; when that fails, no file is left there.
     */
    public static void Bitmap2File(Bitmap bitmap, String path) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(path));
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException("Bitmap could not be written to " + path);
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            new File(path).delete();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * {width, height} in px of the picture file (-1 each when it cannot be read).
     */
    public static int[] getImageWidthHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }
}
