/*
 * Starts one app activity under Robolectric with native graphics, lets its main looper run for a
 * while, then prints every visible non-empty text in its window and saves a PNG of the whole
 * window. The activity comes from the `screen` system property, resolved against the app's
 * package, so a value must name an Activity subclass there or `asSubclass` throws.
 */
package com.zalsalin.always.wxliving;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * Starts a screen of the app under Robolectric (the README's start command): prints the texts its
 * window shows and saves a PNG of it. -Dscreen=ui.activity.LoginActivity picks another screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void run() throws Exception {
        String screen = System.getProperty("screen", "MainActivity");
        Class<? extends Activity> clazz = Class.forName("com.zalsalin.always.wxliving." + screen).asSubclass(Activity.class);
        // `setup()` takes the activity through create, start and resume, so its views exist before
        // anything is read.
        Activity activity = Robolectric.buildActivity(clazz, new Intent()).setup().get();
        // Thirty rounds of a 100 ms real sleep followed by running the queued main-thread work
        // give about three seconds for background results to post back and be shown.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The size comes from the decor view's layout; a zero width or height makes `createBitmap`
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so a `target` folder must already exist
        // there.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
    }

    /**
     * Walks the tree depth first in child order; a view that is not VISIBLE is skipped with its
     * whole subtree.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
