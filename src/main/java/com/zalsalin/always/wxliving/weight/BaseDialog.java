/*
 * A base dialog that inflates a layout in its constructor and puts the window in a fixed starting
 * state: 90% of screen width, wrap-content height, centred, and cancelable by touching outside.
 * Subclasses can read children from the inflated view as soon as super() returns. Each window
 * setter saves the value in a field and applies it to the live window at once. The id-based
 * helpers all search that single inflated view.
 */
package com.zalsalin.always.wxliving.weight;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridarex.library.Utils.LogUtils;
import com.bridarex.library.Utils.ScreenUtils;
import com.zalsalin.always.wxliving.R;

public class BaseDialog extends Dialog {
    private Activity activity;
    protected View view;
    private int layoutId;
    private int windowAnimations = R.style.Dialog_def_anim;
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int gravity = Gravity.CENTER;

    /**
     * layoutId is a layout resource id; the view is inflated and attached here, so subclasses can
     * look up children right after super().
     */
    public BaseDialog(Activity activity, int layoutId) {
        super(activity, R.style.dialog);
        this.activity = activity;
        this.layoutId = layoutId;
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtils.i("onCreate");
        super.onCreate(savedInstanceState);
    }

    public void setWidth(int width) {
        this.width = width;
        // Only the width changes and the window's current height is kept, so for example
        // setWidth(600) after construction still uses wrap-content height.
        getWindow().setLayout(width, getWindow().getAttributes().height);
    }

    public void setHeight(int height) {
        this.height = height;
        getWindow().setLayout(getWindow().getAttributes().width, height);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        getWindow().setGravity(gravity);
    }

    public void setWindowAnimations(int windowAnimations) {
        this.windowAnimations = windowAnimations;
        getWindow().setWindowAnimations(windowAnimations);
    }

    @Override
    public void show() {
        super.show();
    }

    private void init() {
        // With a null parent, the layout root's own layout_width and layout_height are not
        // applied, so the window attributes below set the size instead.
        view = LayoutInflater.from(activity).inflate(layoutId, null);
        setContentView(view);
        Window window = getWindow(); //显示的window也可以是activity的
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The cast drops any fraction: a 1080 px screen gives 972 px, and a 1081 px screen gives
        // 972 px.
        attributes.width = (int) (ScreenUtils.getScreenWidth(activity) * 0.9);//宽高可设置具体大小
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;//宽高可设置具体大小
        window.setAttributes(attributes);
        // This call writes to the window, so the field's default gravity takes effect here.
        setGravity(gravity);
        setCanceledOnTouchOutside(true);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismiss();
            }
        });
    }


    /**
     * Returns this so calls can be chained. An id that is not in the inflated layout makes
     * findViewById return null, and then setOnClickListener throws a NullPointerException.
     */
    public BaseDialog setOnClickListener(int id, View.OnClickListener onClickListener) {
        view.findViewById(id).setOnClickListener(onClickListener);
        return this;
    }

    public View getView(int id) {
        return view.findViewById(id);
    }

    /**
     * The view with this id must be a TextView, or the cast throws.
     */
    public void setText(int id, String text) {
        ((TextView) view.findViewById(id)).setText(text);
    }

    /**
     * drawable is a resource id that is resolved through the activity's resources, not a Drawable
     * object.
     */
    public void setImageDrawable(int id, int drawable) {
        ((ImageView) view.findViewById(id)).setImageDrawable(activity.getResources().getDrawable(drawable));
    }
}
