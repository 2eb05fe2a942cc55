/*
 * A two-button confirmation dialog built on the fixed dialog_make_sure layout, which has a header,
 * a title text and left and right buttons. Each method passes its text, visibility or click
 * listener straight to one of those child views.
 */
package com.zalsalin.always.wxliving.weight;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalsalin.always.wxliving.R;

public class MakeSureDialog extends BaseDialog {
    private Context context;
    private TextView tv_title;
    private Button btn_left, btn_right;
    private TextView tv_header;

    public MakeSureDialog(Activity activity) {
        super(activity, R.layout.dialog_make_sure);
        // These lookups work here because the base constructor has already inflated view.
        tv_header = view.findViewById(R.id.tv_header);
        tv_title = view.findViewById(R.id.tv_title);
        btn_left = view.findViewById(R.id.btn_left);
        btn_right = view.findViewById(R.id.btn_right);
    }


    /**
     * visibility is a View constant such as VISIBLE, INVISIBLE or GONE.
     */
    public void setBtnrightVisiable(int visibility) {
        btn_right.setVisibility(visibility);
    }

    public void setBtnLeftVisiable(int visibility) {
        btn_left.setVisibility(visibility);
    }

    public void setTitleText(String title) {
        tv_title.setText(title);
    }

    /**
     * This overloads Dialog.setTitle rather than overriding it, so a String argument sets the
     * in-layout title text, not the window title.
     */
    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setbtn_leftText(String title) {
        btn_left.setText(title);
    }

    public void setbtn_rightText(String title) {
        btn_right.setText(title);
    }

    public void setTitleVisiable(int visibility) {
        tv_title.setVisibility(visibility);
    }

    public void setHeaderText(String text) {
        tv_header.setText(text);
    }

    /**
     * The guard skips binding when the layout has no btn_left. The text and visibility setters
     * have no such guard.
     */
    public void setOnLeftBtnClickListener(View.OnClickListener clickListener) {
        if (btn_left != null) {
            btn_left.setOnClickListener(clickListener);
        }
    }

    public void setOnRightBtnClickListener(View.OnClickListener clickListener) {
        if (btn_right != null) {
            btn_right.setOnClickListener(clickListener);
        }
    }


}
