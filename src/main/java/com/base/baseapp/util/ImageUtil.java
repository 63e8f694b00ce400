package com.base.baseapp.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 描述: 图片工具
 */
class ImageUtil {
    private ImageUtil() {
    }

    /**
     * 压缩图片
     *
     * @param imageFile 目标图片
     * @param reqWidth  压缩图片的宽度
     * @param reqHeight 压缩图片的高度
     * @param fileType  目标图片生成格式
     * @param quality   压缩质量
     * @param tagName   图片处理完成后的目标文件名
     * @return 处理完成后的文件
     * @throws IOException io异常
     */
    static File compressImage(final File imageFile, final int reqWidth,
                              final int reqHeight, final Bitmap.CompressFormat fileType,
                              final int quality, final String tagName) throws IOException {
        // tagName must include a parent directory; any missing parent directories are created
        // first.
        File tagFile = new File(tagName);
        if (!tagFile.getParentFile().exists()) {
            tagFile.getParentFile().mkdirs();
        }
        final Bitmap bmp = ImageUtil.decodeSampledBitmapFromFile(imageFile, reqWidth, reqHeight);
        FileOutputStream out = null;
        try {
            // The output file is opened after decoding, so a failed decode leaves no file at
            // tagName. The finally block flushes and closes the stream in every case.
            out = new FileOutputStream(tagName);
            bmp.compress(fileType, quality, out);
        } finally {
            if (out != null) {
                out.flush();
                out.close();
            }
        }
        return new File(tagName);
    }

    /**
     * 从文件中中加载, 并处理旋转, 压缩等
     *
     * @param imageFile 图片加载地址
     * @param reqWidth  指定的宽度/最宽
     * @param reqHeight 指定的高度/最高
     * @return
     * @throws IOException
     */
    static Bitmap decodeSampledBitmapFromFile(final File imageFile, final int reqWidth,
                                              final int reqHeight) throws IOException {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds属性设置为true可以让解析方法禁止为bitmap
        // 分配内存，返回值也不再是一个Bitmap对象, 而是null。虽然Bitmap是null了，但是
        // BitmapFactory.Options的outWidth、outHeight和outMimeType属性都会被赋值。
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;

        // 旋转
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("Unable to decode image: " + imageFile.getAbsolutePath());
        }
        // The orientation is read from the file's EXIF because BitmapFactory does not apply it
        // when decoding.
        ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED);
        Matrix matrix = new Matrix();
        // Only plain 90, 180 and 270 rotations are handled; mirrored orientations are left as
        // decoded.
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            matrix.postRotate(90);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            matrix.postRotate(180);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            matrix.postRotate(270);
        }
        // With no rotation the matrix is the identity. filter=true smooths the pixels of rotated
        // output.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
        return bitmap;
    }

    /**
     * 根据需求的宽和高以及图片实际的宽和高计算SampleSize
     *
     * @param options
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    private static int calculateInSampleSize(final BitmapFactory.Options options,
                                             final int reqWidth, final int reqHeight) {
        // The result is a power of two, chosen so both sampled sides stay at or above the request.
        // For example, 4000x3000 asking for 1000x750 gives halves of 2000x1500; the loop goes
        // 1→2→4 and stops at 2000/4 = 500 < 1000, so 4 yields 1000x750. reqWidth and reqHeight
        // must be positive.
        int inSampleSize = 1;
        final int height = options.outHeight;
        final int width = options.outWidth;
        // An image already within both limits is decoded at full size, with sample size 1.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight &&
                    (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
