/*
 * Binds the two buttons and the header row of a SubscibeFragmentHeader as required views by id,
 * casting each to its field's type. unbind sets all three fields to null.
 */
package com.zalsalin.always.wxliving.weight.header;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zalsalin.always.wxliving.R;

public class SubscibeFragmentHeader$$ViewBinder<T extends SubscibeFragmentHeader> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_alreadorder_special, "field 'btnAlreadorderSpecial'");
        // The view with id btn_alreadorder_special must be a Button, because the cast follows the
        // field type.
        target.btnAlreadorderSpecial = finder.castView(view, R.id.btn_alreadorder_special, "field 'btnAlreadorderSpecial'");
        view = finder.findRequiredView(source, R.id.btn_alreadorder_anchor, "field 'btnAlreadorderAnchor'");
        target.btnAlreadorderAnchor = finder.castView(view, R.id.btn_alreadorder_anchor, "field 'btnAlreadorderAnchor'");
        view = finder.findRequiredView(source, R.id.ll_header, "field 'llHeader'");
        // The view with id ll_header must be a LinearLayout.
        target.llHeader = finder.castView(view, R.id.ll_header, "field 'llHeader'");
    }

    @Override
    public void unbind(T target) {
        // All three fields read null after unbind.
        target.btnAlreadorderSpecial = null;
        target.btnAlreadorderAnchor = null;
        target.llHeader = null;
    }
}
