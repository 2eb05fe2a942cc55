/*
 * A header built by BaseHeader from the fragment_home_subscibe_top layout. It exposes two buttons
 * and a LinearLayout row, which SubscibeFragmentHeader$$ViewBinder fills by id. Every constructor
 * passes the same layout, whether the header is created in code or inflated from XML.
 */
package com.zalsalin.always.wxliving.weight.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.zalsalin.always.wxliving.R;
import com.zalsalin.always.wxliving.weight.BaseHeader;

public class SubscibeFragmentHeader extends BaseHeader {
    /**
     * The field names follow the view ids, so both btn_alreadorder_special and
     * btn_alreadorder_anchor must exist in the layout as Buttons.
     */
    @Bind(R.id.btn_alreadorder_special)
    public Button btnAlreadorderSpecial;
    @Bind(R.id.btn_alreadorder_anchor)
    public Button btnAlreadorderAnchor;
    @Bind(R.id.ll_header)
    public LinearLayout llHeader;

    public SubscibeFragmentHeader(Context context) {
        super(context,R.layout.fragment_home_subscibe_top);
    }

    public SubscibeFragmentHeader(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.fragment_home_subscibe_top);
    }

    public SubscibeFragmentHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, R.layout.fragment_home_subscibe_top);
    }

}
