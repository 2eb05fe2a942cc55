/*
 * A RelativeLayout that inflates the layout a subclass names into itself, then binds the
 * subclass's ButterKnife-annotated fields to the new children.
 */
package com.zalsalin.always.wxliving.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

public class BaseHeader extends RelativeLayout {
    private int layoutId;

    public BaseHeader(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
        init(context);
    }

    /**
     * Inflated from XML: the subclass names its layout.
     */
    public BaseHeader(Context context, AttributeSet attrs, int layoutId) {
        super(context, attrs);
        this.layoutId = layoutId;
        init(context);
    }

    public BaseHeader(Context context, AttributeSet attrs, int defStyleAttr, int layoutId) {
        super(context, attrs, defStyleAttr);
        this.layoutId = layoutId;
        init(context);
    }

    public void init(Context context) {
        // Because this is passed as the parent, the layout is attached as children of this view,
        // and the returned view is this one.
        View view = inflate(context, layoutId, this);
        ButterKnife.bind(this, view);
    }
}
