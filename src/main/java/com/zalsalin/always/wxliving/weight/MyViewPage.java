/*
 * A ViewPager whose swipe paging can be switched off with setNoScrll(true). Both touch methods
 * then return false, so swipes are neither handled nor intercepted, and the events are left to
 * child views.
 */
package com.zalsalin.always.wxliving.weight;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPage extends ViewPager {
    /**
     * Defaults to false, so the pager swipes normally until switched off.
     */
    private   boolean noScrll=false;
    public MyViewPage(Context context) {
        super(context);
    }

    public MyViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScrll(boolean noScrll){
        this.noScrll=noScrll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScrll){
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScrll){
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
