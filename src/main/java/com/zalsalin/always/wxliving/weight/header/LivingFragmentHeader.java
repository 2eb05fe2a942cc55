/*
 * A header built by BaseHeader from the header_livingfragment layout.
 * LivingFragmentHeader$$ViewBinder fills its fields by view id. Four of the fields are public for
 * outside use; llSearch and llRight are package-private and reachable only from this package.
 * Every constructor passes the same layout.
 */
package com.zalsalin.always.wxliving.weight.header;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.zalsalin.always.wxliving.R;
import com.zalsalin.always.wxliving.weight.BaseHeader;

public class LivingFragmentHeader extends BaseHeader {
    /**
     * Package-private, unlike the other fields, so code outside this package cannot reach the
     * search and right rows.
     */
    @Bind(R.id.ll_search)
    LinearLayout llSearch;
    @Bind(R.id.ll_right)
    LinearLayout llRight;
    /**
     * Bound from id lv_ordertype even though the field is named rvOrdertype.
     */
    @Bind(R.id.lv_ordertype)
    public RecyclerView rvOrdertype;
    @Bind(R.id.rv_hotChannel)
    public RecyclerView rvHotChannel;
    @Bind(R.id.rl_contain)
    public RelativeLayout rlContain;
    @Bind(R.id.ll_jump2Channel)
    public LinearLayout llJump2Channel;

    public LivingFragmentHeader(Context context) {
        super(context,R.layout.header_livingfragment);
    }

    public LivingFragmentHeader(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.header_livingfragment);
    }

    public LivingFragmentHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, R.layout.header_livingfragment);
    }

}
