/*
 * Binds the two views of a LivingDetailsHeader, GLViewContainer and llPlay, as required views by
 * id and casts them to their field types. unbind clears both fields.
 */
package com.zalsalin.always.wxliving.weight.header;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zalsalin.always.wxliving.R;

public class LivingDetailsHeader$$ViewBinder<T extends LivingDetailsHeader> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.GLViewContainer, "field 'GLViewContainer'");
        // The view with id GLViewContainer must be a FrameLayout to match the field type.
        target.GLViewContainer = finder.castView(view, R.id.GLViewContainer, "field 'GLViewContainer'");
        view = finder.findRequiredView(source, R.id.ll_play, "field 'llPlay'");
        target.llPlay = finder.castView(view, R.id.ll_play, "field 'llPlay'");
    }

    @Override
    public void unbind(T target) {
        // Both fields read null after unbind.
        target.GLViewContainer = null;
        target.llPlay = null;
    }
}
