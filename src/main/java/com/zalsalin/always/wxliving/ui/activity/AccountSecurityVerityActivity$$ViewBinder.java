/*
 * Connects AccountSecurityVerityActivity's annotated fields to the views of its layout and routes
 * the code button's clicks to the activity. bind must run once the layout is in place, since each
 * lookup is by id inside source. unbind clears the same seven fields so the activity stops
 * referencing its views.
 */
package com.zalsalin.always.wxliving.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalsalin.always.wxliving.R;

public class AccountSecurityVerityActivity$$ViewBinder<T extends AccountSecurityVerityActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when an id is absent, and castView
        // casts to the field's declared type, so layout ids and field types must match.
        view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft'");
        // Direct assignment needs the activity fields to stay non-private.
        target.imgLeft = finder.castView(view, R.id.img_left, "field 'imgLeft'");
        view = finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'");
        target.tvMid = finder.castView(view, R.id.tv_mid, "field 'tvMid'");
        view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight'");
        target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
        view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
        target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.btn_getVerifycode, "field 'btnGetVerifycode' and method 'onClick'");
        target.btnGetVerifycode = finder.castView(view, R.id.btn_getVerifycode, "field 'btnGetVerifycode'");
        // Only btn_getVerifycode gets a listener; the debouncing wrapper filters rapid repeated
        // taps before calling target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure'");
        target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    }

    @Override
    public void unbind(T target) {
        target.imgLeft = null;
        target.tvMid = null;
        target.llRight = null;
        target.etUsername = null;
        target.etPhone = null;
        target.btnGetVerifycode = null;
        target.btnSure = null;
    }
}
