/*
 * Stand-in for the photo gallery picker, which can't be had here. It shows no picker screen: it
 * takes the newest image files (by extension, newest modified first) directly in the device's
 * public pictures folder, one for single and up to maxSize for multi, and hands them to the
 * callback on the main thread; when none is found (or maxSize < 1) it calls onHanlderFailure.
 * No cropping, camera, sub-folders or user choice.
 */
package cn.finalteam.galleryfinal;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class GalleryFinal {
    private static final String[] IMAGE_EXTENSIONS = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};

    public interface OnHanlderResultCallback {

        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        openGallery(requestCode, 1, callback);
    }

    public static void openGalleryMuti(int requestCode, int maxSize, OnHanlderResultCallback callback) {
        openGallery(requestCode, maxSize, callback);
    }

    private static void openGallery(final int requestCode, int maxSize,
                                    final OnHanlderResultCallback callback) {
        final List<PhotoInfo> result = new ArrayList<>();
        List<File> images = findImages();
        for (int i = 0; i < images.size() && i < maxSize; i++) {
            result.add(new PhotoInfo(images.get(i).getAbsolutePath()));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (result.isEmpty()) {
                    callback.onHanlderFailure(requestCode, "没有可选的图片");
                } else {
                    callback.onHanlderSuccess(requestCode, result);
                }
            }
        });
    }

    /** Image files directly in the public pictures folder, newest first. */
    private static List<File> findImages() {
        List<File> images = new ArrayList<>();
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return images;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            for (String extension : IMAGE_EXTENSIONS) {
                if (file.isFile() && name.endsWith(extension)) {
                    images.add(file);
                    break;
                }
            }
        }
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        return images;
    }
}
