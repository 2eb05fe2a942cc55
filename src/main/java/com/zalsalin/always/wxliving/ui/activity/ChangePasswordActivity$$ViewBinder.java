/*
 * Binds ChangePasswordActivity's three password fields and its confirm button, and sends
 * confirm-button clicks through a debouncing listener to setOnclick. unbind nulls the same four
 * fields so the activity drops its view references.
 */
package com.zalsalin.always.wxliving.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalsalin.always.wxliving.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_oldpassword, "field 'etOldpassword'");
        target.etOldpassword = finder.castView(view, R.id.et_oldpassword, "field 'etOldpassword'");
        view = finder.findRequiredView(source, R.id.et_newpassword, "field 'etNewpassword'");
        target.etNewpassword = finder.castView(view, R.id.et_newpassword, "field 'etNewpassword'");
        // The et_againpassword view fills the etNewpasswordAgain field, which holds the repeat
        // entry that changePassword compares against the new password.
        view = finder.findRequiredView(source, R.id.et_againpassword, "field 'etNewpasswordAgain'");
        target.etNewpasswordAgain = finder.castView(view, R.id.et_againpassword, "field 'etNewpasswordAgain'");
        view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'setOnclick'");
        target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
        // Debouncing drops rapid repeat taps before setOnclick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnclick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.etOldpassword = null;
        target.etNewpassword = null;
        target.etNewpasswordAgain = null;
        target.btnSure = null;
    }
}
