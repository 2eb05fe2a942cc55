package com.bridarex.library.View.popuwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow showing the given layout, full width and as high as its content. It takes the
 * focus and closes on a touch outside it; closing it gives the activity back its full opacity.
 */
public class BasePopuWindow extends PopupWindow {

    protected Activity mActivity;

    public BasePopuWindow(Activity activity, int layoutResID) {
        super(activity);
        mActivity = activity;
        setContentView(LayoutInflater.from(activity).inflate(layoutResID, null));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is set, even a transparent one, because on older platform versions
        // PopupWindow handles outside touches and the back key through it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs however the popup closes: a button, an outside touch or the back key.
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Sets the opacity of the activity's window behind the popup (1 = opaque).
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        // The changed attributes take effect only once they are set back on the window.
        mActivity.getWindow().setAttributes(lp);
    }

    /**
     * Shows the popup at the bottom of the window that holds parent, dimming the activity.
     */
    public void showAsBottom(View parent) {
        // Dimmed before showing. onDismiss sets the opacity back to 1.
        setBackgroundAlpha(0.5f);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
