/*
 * Wraps Glide calls for one context. Plain loads go straight into the view. Round and circular
 * loads decode a center-cropped bitmap and replace the target's default display with a
 * RoundedBitmapDrawable. Both public round variants go through one private method, where the sign
 * of the radius chooses a circle or rounded corners.
 */
package com.bridarex.library.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Loads images from urls into ImageViews through Glide.
 */
public class ImageManager {

    private Context mContext;

    public ImageManager(Context context) {
        this.mContext = context;
    }

    public void loadUrlImage(String url, ImageView imageView) {
        Glide.with(mContext).load(url).into(imageView);
    }

    public void loadCircleImage(String url, ImageView imageView) {
        // -1 stands for any negative radius, which selects the circular drawable.
        loadRoundImage(url, imageView, -1);
    }

    public void loadRoundImage(String url, ImageView imageView) {
        // The corner radius is 10, which setCornerRadius takes in pixels.
        loadRoundImage(url, imageView, 10);
    }

    /**
     * A negative radius makes the image a circle.
     */
    private void loadRoundImage(String url, final ImageView imageView, final float radius) {
        Glide.with(mContext).load(url).asBitmap().centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                // Overriding setResource replaces the plain bitmap the target would set with the
                // rounded drawable.
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                if (radius < 0) {
                    drawable.setCircular(true);
                } else {
                    drawable.setCornerRadius(radius);
                }
                imageView.setImageDrawable(drawable);
            }
        });
    }
}
