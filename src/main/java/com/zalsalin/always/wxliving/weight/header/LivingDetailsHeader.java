/*
 * A header built by BaseHeader from the activity_livingdetails_top layout. It exposes a
 * FrameLayout container and a RelativeLayout play area, which LivingDetailsHeader$$ViewBinder
 * fills by id. Every constructor passes this same layout.
 */
package com.zalsalin.always.wxliving.weight.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.zalsalin.always.wxliving.R;
import com.zalsalin.always.wxliving.weight.BaseHeader;

public class LivingDetailsHeader extends BaseHeader {
    @Bind(R.id.ll_play)
    public RelativeLayout llPlay;
    /**
     * Bound from the view with id GLViewContainer, so the layout must hold a FrameLayout with that
     * id.
     */
    @Bind(R.id.GLViewContainer)
    public  FrameLayout GLViewContainer;

    public LivingDetailsHeader(Context context) {
        super(context,R.layout.activity_livingdetails_top);
    }

    public LivingDetailsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, R.layout.activity_livingdetails_top);
    }

    public LivingDetailsHeader(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.activity_livingdetails_top);
    }
}
