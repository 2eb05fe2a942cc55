/*
 * A header view that BaseHeader builds from the header_homefragment layout. Its six @Bind fields
 * are filled by HomeFragmentHeader$$ViewBinder, matching each field by view id. The fields are
 * public so that the code owning the header can set up the banner, ad flipper, hot-channel list
 * and the search and jump rows directly.
 */
package com.zalsalin.always.wxliving.weight.header;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.Bind;

import com.zalsalin.always.wxliving.R;
import com.zalsalin.always.wxliving.weight.BannerView;
import com.zalsalin.always.wxliving.weight.BaseHeader;

public class HomeFragmentHeader extends BaseHeader {
    /**
     * Each id below must exist in header_homefragment with a view of the field's type, or binding
     * fails.
     */
    @Bind(R.id.ll_right)
    public LinearLayout llRight;
    @Bind(R.id.banner)
    public BannerView banner;
    @Bind(R.id.ll_search)
    public LinearLayout llSearch;
    @Bind(R.id.vf_ad)
    public ViewFlipper vfAd;
    @Bind(R.id.rv_hotChannel)
    public RecyclerView rvHotChannel;
    @Bind(R.id.ll_jump2Channel)
    public LinearLayout llJump2Channel;

    /**
     * All three constructors pass the same layout, whether the header is created in code or from
     * XML.
     */
    public HomeFragmentHeader(Context context) {
        super(context,R.layout.header_homefragment);
    }

    public HomeFragmentHeader(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.header_homefragment);
    }

    public HomeFragmentHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, R.layout.header_homefragment);
    }

}
