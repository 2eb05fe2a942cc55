package com.bridarex.library.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picture file helpers.
 */
public class BitmapUtils {

    /** Longest side, in pixels, of a compressed picture. */
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 80;

    /**
     * Writes a smaller JPEG copy of the picture at path into the app's cache folder and returns
     * the copy's path: scaled down by powers of two until its longest side is at most 1280 pixels,
     * saved at quality 80. Each call writes a new file, so copies made one after another can be
     * uploaded side by side. A file that can't be decoded or written gives back path unchanged.
     */
    public static String getCompressImagePath(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the size, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // An unreadable file leaves the size at -1, so the loop is skipped and the decode below
        // returns null.
        int longest = Math.max(options.outWidth, options.outHeight);
        // Example: 4000x3000 tries 1 (4000), 2 (2000), then 4 (1000 <= 1280), giving a 1000x750
        // copy.
        while (longest / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        // Second pass decodes the pixels at the reduced size.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        FileOutputStream out = null;
        try {
            // createTempFile picks a unique name, so earlier copies are never overwritten.
            File file = File.createTempFile("compress_", ".jpg", context.getCacheDir());
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtils.i("BitmapUtils", "compress failed: " + e.toString());
            return path;
        } finally {
            // The pixels are freed once written, and on failure as well.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // nothing left to do with a closed copy
                }
            }
        }
    }
}
