/*
 * Binds the six views of a LivingFragmentHeader as required views by id and casts each to its
 * field's type. unbind sets all six fields back to null. Because the binder is in the same package
 * as the header, it can also assign the two package-private fields, llSearch and llRight.
 */
package com.zalsalin.always.wxliving.weight.header;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zalsalin.always.wxliving.R;

public class LivingFragmentHeader$$ViewBinder<T extends LivingFragmentHeader> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
        // llSearch is package-private in the header, so this assignment works only because both
        // classes share a package.
        target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
        view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight'");
        target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
        // The field is named rvOrdertype but is bound from the view with id lv_ordertype. That
        // view must be a RecyclerView.
        view = finder.findRequiredView(source, R.id.lv_ordertype, "field 'rvOrdertype'");
        target.rvOrdertype = finder.castView(view, R.id.lv_ordertype, "field 'rvOrdertype'");
        view = finder.findRequiredView(source, R.id.rv_hotChannel, "field 'rvHotChannel'");
        target.rvHotChannel = finder.castView(view, R.id.rv_hotChannel, "field 'rvHotChannel'");
        view = finder.findRequiredView(source, R.id.rl_contain, "field 'rlContain'");
        target.rlContain = finder.castView(view, R.id.rl_contain, "field 'rlContain'");
        view = finder.findRequiredView(source, R.id.ll_jump2Channel, "field 'llJump2Channel'");
        target.llJump2Channel = finder.castView(view, R.id.ll_jump2Channel, "field 'llJump2Channel'");
    }

    @Override
    public void unbind(T target) {
        // All six fields read null after unbind.
        target.llSearch = null;
        target.llRight = null;
        target.rvOrdertype = null;
        target.rvHotChannel = null;
        target.rlContain = null;
        target.llJump2Channel = null;
    }
}
