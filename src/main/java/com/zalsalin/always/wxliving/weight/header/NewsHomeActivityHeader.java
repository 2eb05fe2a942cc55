/*
 * A header built by BaseHeader from the header_activity_newshome layout. It exposes a single
 * RecyclerView, which NewsHomeActivityHeader$$ViewBinder fills by id. Every constructor passes
 * this same layout.
 */
package com.zalsalin.always.wxliving.weight.header;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import butterknife.Bind;

import com.zalsalin.always.wxliving.R;
import com.zalsalin.always.wxliving.weight.BaseHeader;

public class NewsHomeActivityHeader extends BaseHeader {
    /**
     * Bound from id listview, not listviewType, so the layout must contain a RecyclerView with id
     * listview.
     */
    @Bind(R.id.listview)
    public RecyclerView listviewType;

    public NewsHomeActivityHeader(Context context) {
        super(context,R.layout.header_activity_newshome);
    }

    public NewsHomeActivityHeader(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.header_activity_newshome);
    }

    public NewsHomeActivityHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, R.layout.header_activity_newshome);
    }

}
