/*
 * A header built by BaseHeader from the fragment_special_header layout. It exposes one
 * RecyclerView, which SpecialAFragmentHeader$$ViewBinder fills by id. Every constructor passes
 * this same layout.
 */
package com.zalsalin.always.wxliving.weight.header;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import butterknife.Bind;

import com.zalsalin.always.wxliving.R;
import com.zalsalin.always.wxliving.weight.BaseHeader;

public class SpecialAFragmentHeader extends BaseHeader {
    /**
     * Here the view id and the field name match, unlike NewsHomeActivityHeader, where the id is
     * listview.
     */
    @Bind(R.id.listviewType)
    public RecyclerView listviewType;

    public SpecialAFragmentHeader(Context context) {
        super(context,R.layout.fragment_special_header);
    }

    public SpecialAFragmentHeader(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.fragment_special_header);
    }

    public SpecialAFragmentHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, R.layout.fragment_special_header);
    }

}
