/*
 * Fills the six public view fields of a HomeFragmentHeader from the given source. Each id is
 * looked up as a required view and cast to the field's declared type. unbind sets the same fields
 * back to null. The quoted field description passed with each lookup names the field in
 * ButterKnife's error if the view is missing or has the wrong type.
 */
package com.zalsalin.always.wxliving.weight.header;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.zalsalin.always.wxliving.R;
import com.zalsalin.always.wxliving.weight.BannerView;

public class HomeFragmentHeader$$ViewBinder<T extends HomeFragmentHeader> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each lookup. Each value is assigned to its field right after being found.
        View view;
        view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight'");
        // The cast type is inferred from the target field, so the view with id ll_right must
        // actually be a LinearLayout.
        target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
        view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
        target.banner = finder.castView(view, R.id.banner, "field 'banner'");
        view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
        target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
        view = finder.findRequiredView(source, R.id.vf_ad, "field 'vfAd'");
        target.vfAd = finder.castView(view, R.id.vf_ad, "field 'vfAd'");
        view = finder.findRequiredView(source, R.id.rv_hotChannel, "field 'rvHotChannel'");
        target.rvHotChannel = finder.castView(view, R.id.rv_hotChannel, "field 'rvHotChannel'");
        view = finder.findRequiredView(source, R.id.ll_jump2Channel, "field 'llJump2Channel'");
        target.llJump2Channel = finder.castView(view, R.id.ll_jump2Channel, "field 'llJump2Channel'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, every bound field reads null, so the header no longer holds the views and
        // any later use of these fields will find nothing.
        target.llRight = null;
        target.banner = null;
        target.llSearch = null;
        target.vfAd = null;
        target.rvHotChannel = null;
        target.llJump2Channel = null;
    }
}
