/*
 * Creates a SurfaceView that fills its parent, passes the surface lifecycle to an optional outer
 * callback, and reads touches on it. Vertical drags move an internal volume level between 0 and
 * 100, while press and release events go to an optional touch listener. Both listeners may be set
 * after construction, since each is checked for null when an event arrives.
 */
package com.zalsalin.always.wxliving.utils;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bridarex.library.Utils.LogUtils;

public class MySurfaceHelp {

    private static final String TAG = "MySurfaceHelp";

    private SurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;
    private final GestureDetector mGestureDetector;

    public SurfaceView getSurfaceView() {
        return mSurfaceView;
    }

    public SurfaceHolder getSurfaceHolder() {
        return mSurfaceHolder;
    }

    /**
     * Kept between 0 and 100 by onVolumeSlide; starts at 0.
     */
    int mVolume = 0;

    private Context context;

    SurfaceHolderCallback surfaceHolderCallback;

    public MySurfaceHelp(Context context) {
        this.context = context;
        mSurfaceView = new SurfaceView(context);
        mGestureDetector = new GestureDetector(context, new MyGestureListener());
        // MATCH_PARENT makes the surface fill its parent; the centre gravity applies when the
        // parent is a FrameLayout.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity= Gravity.CENTER;

        mSurfaceView.setLayoutParams(layoutParams);
        mSurfaceView.setZOrderOnTop(false);
        mSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                LogUtils.i("onTouch1");
                // The gesture detector sees every event first; the touch listener is skipped only
                // when the detector reports the event consumed.
                if(mGestureDetector.onTouchEvent(event)){
                    LogUtils.i("onTouch2");
                    return true;
                }else {
                    LogUtils.i("onTouch3");
                    if(event.getAction()== MotionEvent.ACTION_DOWN){
                        LogUtils.i("onTouch ACTION_DOWN");
                        // Android sends the rest of a gesture only if ACTION_DOWN returns true, so
                        // with no listener, or one returning false, later move and up events, and
                        // volume scrolling with them, are not delivered.
                        if(touchListener!=null) return touchListener.onActionDown(event);
                    }
                    if(event.getAction()== MotionEvent.ACTION_UP){
                        LogUtils.i("onTouch ACTION_UP");
                        if(touchListener!=null) return touchListener.onActionUp(event);
                    }
                }
                    // Reached for ACTION_MOVE and other actions, and for a press or release when
                    // no listener is set.
                    return false;
            }
        });

        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.addCallback(mSurfaceHolderCB);
    }

    private boolean touchPause = false;

    public void setTouchPauseEnable(boolean touchPause) {
        this.touchPause = touchPause;
    }

    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            // e1 is the first press and e2 the current event, so the sign of their y difference
            // gives the direction; each scroll event moves the level by one step.
            if (e1.getY() - e2.getY() > 0.5 && Math.abs(distanceY) > 0.5 ) { // 上滑

                onVolumeSlide(1);
            }
            if (e1.getY() - e2.getY() < -0.5 && Math.abs(distanceY) > 0.5) { // 下滑
                onVolumeSlide(-1);
            }

            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }



    /**
     * Clamps after adding: 100 plus 1 stays 100, and 0 minus 1 stays 0.
     */
    private void onVolumeSlide(int step) {
        mVolume += step;
        if (mVolume > 100) {
            mVolume = 100;
        }
        if (mVolume < 0) {
            mVolume = 0;
        }
    }

    public interface OnSurfaceTouchListener {

        boolean onActionDown(MotionEvent event);

        boolean onActionUp(MotionEvent event);
    }

    OnSurfaceTouchListener touchListener;

    public void setOnSurfaceTouchListener(OnSurfaceTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    // SurfaceHolder的回调接口
    private SurfaceHolder.Callback mSurfaceHolderCB
            = new SurfaceHolder.Callback() {
        public void surfaceCreated(SurfaceHolder holder) {
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            // Keeps the display awake while this surface is shown.
            holder.setKeepScreenOn(true);
            Log.d(TAG, "AlivcPlayer onSurfaceCreated.");
            // The outer callback is read when the event arrives, so one set after the surface
            // already exists never receives surfaceCreated.
            if ( surfaceHolderCallback != null )
                surfaceHolderCallback.surfaceCreated(holder);
        }

        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Log.d(TAG, "onSurfaceChanged is valid ? " + holder.getSurface().isValid());
            if ( surfaceHolderCallback != null )
                surfaceHolderCallback.surfaceChanged(holder, format, width, height);

        }

        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.d(TAG, "onSurfaceDestroy.");
            if ( surfaceHolderCallback != null )
                surfaceHolderCallback.surfaceDestroyed(holder);

        }
    };

    public void setSurfaceHolderCallback(   SurfaceHolderCallback surfaceHolderCallback ){
        this.surfaceHolderCallback = surfaceHolderCallback;
    }

    /**
     * Mirrors SurfaceHolder.Callback so users of this helper get surface events without
     * registering on the holder themselves.
     */
    public interface SurfaceHolderCallback{
        void surfaceCreated(SurfaceHolder holder);
        void surfaceChanged(SurfaceHolder holder, int format, int width, int height);
        void surfaceDestroyed(SurfaceHolder holder);
    }

}
