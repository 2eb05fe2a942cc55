/*
 * Plays a video stream with AliVcMediaPlayer on a SurfaceView, lays scrolling danmaku text over
 * it, and serves as the player a MediaController drives. The host calls init() first, which
 * inflates the layout, sizes it to a 16:9 strip, prepares the danmaku view and registers a
 * connectivity receiver. startPlay() then builds a fresh surface whose creation callback creates
 * the player and plays watch_url. The host's onPause, onResume and onDestroy pause, resume and
 * tear down the player. Shared state is mPlayer (null when there is no player), mPosition (the
 * resume point for the next player) and the controller, which is recreated with each new surface.
 */
package com.zalsalin.always.wxliving.weight;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;
import com.bridarex.library.Utils.LogUtils;
import com.bridarex.library.Utils.ScreenUtils;
import com.zalsalin.always.wxliving.R;
import com.zalsalin.always.wxliving.utils.MySurfaceHelp;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Implements MediaController.MediaPlayerControl, so the controller made in addMediaController
 * drives playback, rotation, stream switching, danmaku sending and the side popup through this
 * view's methods. The playback queries return 0 or false while mPlayer is null.
 */
public class MyPlayerView extends RelativeLayout implements MediaController.MediaPlayerControl{
    /**
     * Compared with vedioType only in fullScrren, where LIVE makes the controller's type control
     * visible.
     */
    public static final int LIVE=1;
    public static final int NOT_LIVE=2;
    private  static final String TAG="MyPlayerView";

    /**
     * Set by every constructor. It is cast to Activity for the window, orientation and finish
     * calls, so the view must be created with an Activity context.
     */
    private Context mContext;

    private View rootView;

    /**
     * The last popup passed to showPopwindow. It is dismissed before each orientation change.
     */
    PopupWindow rightPopWindow;

    private SurfaceView mSurfaceView;
    /**
     * Null whenever no player exists. releasePlayer(), stop() and onDestroy() set it back to null,
     * and surfaceCreated uses null to decide whether to create a new player.
     */
    private AliVcMediaPlayer mPlayer;

    /**
     * Address passed to prepareAndPlay. When it is null or empty, startToPlay puts in a built-in
     * default address first.
     */
    private String watch_url;

    /**
     * Stored so it can be applied again to each new controller, because initSurface creates a
     * fresh MediaController every time.
     */
    private int vedioType;

    /**
     * Set in init(). setScreenOrientation reads it, so rotating before init() hits a null
     * reference.
     */
    private Window window;

    /**
     * The last duration fetched by getDuration().
     */
    private long mDuration = 0;

    /**
     * The last percentage reported by the buffering listener. It is not cleared when the player is
     * released, so getBufferPercentage() keeps returning it until a new report arrives.
     */
    private int mCurrentBufferPercentage = 0;

    /**
     * Resume point in player time. It is saved before the player is released on a network switch
     * or destroyed, and startToPlay seeks to it when it makes a new player. Zero means no seek, so
     * a saved position of 0 acts the same as having none.
     */
    private int mPosition = 0;

    // 控制器
    private MediaController mMediaController;

    /**
     * Set by onPause when it pauses a player and cleared by onResume when it resumes one. Each
     * lifecycle pause is therefore matched by at most one resume.
     */
    private boolean isPausePlayer = false;

    /**
     * When true, onResume leaves the player paused.
     */
    private boolean isPausedByUser = false;

    /**
     * When true, both onPause and onResume leave the player alone.
     */
    boolean isStopPlayer = false;

    private boolean isCurrentRunningForeground = true;

    /**
     * Latch for the connection receiver. It becomes true on the first broadcast that sees wifi
     * connected and is cleared only when wifi drops while mobile stays up.
     */
    private boolean isLastWifiConnected = false;

    /**
     * Set when a broadcast finds neither network connected. The next broadcast that sees wifi only
     * rebuilds the surface and clears it.
     */
    private boolean isNeedRefresh = false;

    /**
     * Watches connectivity changes. When wifi was seen connected and then only mobile remains, it
     * saves the position, releases the player and asks whether to go on. When both networks are
     * down it marks the view for refresh, and the next wifi-only state rebuilds the surface.
     */
    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads each network type on its own, so the mobile-only, wifi-only and both-down
            // states can be told apart.
            ConnectivityManager connectMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobNetInfo = connectMgr
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetInfo = connectMgr
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // a device without that radio has no info for it: not connected
            boolean mobConnected = mobNetInfo != null && mobNetInfo.isConnected();
            boolean wifiConnected = wifiNetInfo != null && wifiNetInfo.isConnected();
            Log.d(TAG,"mobile "+mobConnected+" wifi "+ wifiConnected);
            // Example: with wifi up this sets the latch. A later broadcast with wifi down and
            // mobile up enters the block below: it saves the position, releases the player, shows
            // the dialog and clears the latch, so further mobile-only broadcasts do not prompt
            // again.
            if (!isLastWifiConnected && wifiConnected) {
                isLastWifiConnected = true;
            }

            if (isLastWifiConnected && mobConnected
                    && !wifiConnected) {
                isLastWifiConnected = false;
                if (mPlayer != null) {
                    mPosition = mPlayer.getCurrentPosition();
                    releasePlayer();
                }
                showContinueDialog();
            }
            // Nothing is done to the player here. Only the flag is set, and it waits for wifi to
            // return.
            if(!wifiConnected&&!mobConnected){
                isNeedRefresh = true;
            }
            if(isNeedRefresh&&wifiConnected&&!mobConnected){
              // initSurface() does not start playback itself. The new surface's surfaceCreated
              // sees a null player and calls startToPlay(), so the release must come first.
              // Once per drop: later broadcasts on wifi leave the new player playing.
              isNeedRefresh = false;
              releasePlayer();
              initSurface();
            }
        }
    };

    /**
     * 视频容器
     */
    private FrameLayout vedioScreen;

    /**
     * 标题
     */
    private String vedioName = "";

    /**
     * Each constructor only stores the context. The layout is not inflated until init() is called.
     */
    public MyPlayerView(Context context){
        super(context);
        mContext=context;
    }
    public MyPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
    }

    public MyPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
    }

    /**
     * 播放地址
     * @param watch_url
     */
    public void setPath(String watch_url) {
        // Only stores the address. It takes effect when the next player is created, for example
        // through startPlay().
        this.watch_url = watch_url;
    }

    /**
     * The name is kept in the field so addMediaController can give it to each new controller. The
     * current controller is updated now only if one exists.
     */
    public void setVedioName(String vedioName){
        this.vedioName=vedioName;
        if(mMediaController!=null)
        mMediaController.setVedioName(vedioName);
    }


    //danmu
    private DanmakuView danmakuView;
    private BaseDanmakuParser parser;
    private DanmakuContext danmakuContext;

    /**
     * Needs danmakuView, which init() finds before calling this. The parser yields an empty
     * Danmakus collection, so the view starts with no items and shows only what addDanmaku adds.
     * The prepared callback starts the view once prepare() finishes.
     */
    private void initDanmu(){
      danmakuView.enableDanmakuDrawingCache(true);
      danmakuView.setCallback(new DrawHandler.Callback() {
          @Override
          public void updateTimer(DanmakuTimer timer) {

          }

          @Override
          public void drawingFinished() {

          }

          @Override
          public void danmakuShown(BaseDanmaku danmaku) {

          }

          @Override
          public void prepared() {
              danmakuView.start();
          }
      });

        parser= new BaseDanmakuParser() {
          @Override
          protected IDanmakus parse() {
           return new Danmakus();
          }
      };
        danmakuContext = DanmakuContext.create();
        danmakuView.prepare(parser, danmakuContext);
    }
    /**
     * Null or empty text is ignored, and so is a null result from the factory. danmakuContext
     * comes from initDanmu, so init() must have run. The item is timed at the view's current time
     * so it appears at once, at 14sp converted to pixels with padding 10. withBorder only changes
     * the colour from white to red_normal.
     */
    public void addDanmaku(String content, boolean withBorder) {
        if (TextUtils.isEmpty(content)){
            return;
        }
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null) {
            return;
        }
        danmaku.text = content;
        danmaku.padding = 10;
        danmaku.textSize = ScreenUtils.sp2px(mContext,14.0F);
        danmaku.textColor = Color.WHITE;
        danmaku.setTime(danmakuView.getCurrentTime());
        if (withBorder) {
            danmaku.textColor = getResources().getColor(R.color.red_normal);
        }
            danmakuView.addDanmaku(danmaku);

    }
    /**
     * Checks the requested orientation, not the current one. Any other value, including
     * unspecified, counts as not portrait.
     */
    public boolean isPortrail(){
        return ((Activity)mContext).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }


    /**
     * Same pattern as setVedioName: the type is stored for future controllers and passed to the
     * current one.
     */
    public void setVedioType(int type){
        this.vedioType=type;
        if(mMediaController!=null){
            mMediaController.setVedioType(type);
        }
    }

    /**
     * Plays the given stream: the player is recreated on the current surface with that URL.
     */
    public void setCurrentStreamPath(String streamPath) {
        watch_url = streamPath;
        releasePlayer();
        startToPlay();
        showToast("\u5df2\u5207\u6362");
    }

    /**
     * pause() and start() call the player when one exists and do nothing otherwise. They do not
     * touch isPausePlayer, so onResume never resumes a pause made here.
     */
    @Override
    public void pause() {
        if (mPlayer != null) {
            mPlayer.pause();
        }

    }

    @Override
    public void start() {
        if (mPlayer != null) {
            mPlayer.play();
        }

    }

    /**
     * Stops and destroys the player without calling releaseVideoSurface, unlike releasePlayer.
     * mPosition is not saved here, so a caller that wants to resume later saves it first, as
     * onDestroy does.
     */
    public void stop() {
        Log.d(TAG, "AudioRender: stop play" );
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.destroy();
            mPlayer = null;
        }
    }

    /**
     * Unregisters the receiver registered in init(). Calling this without init(), or twice, makes
     * unregisterReceiver throw. The position is saved before the player is destroyed, and the
     * danmaku view started in init() is released.
     */
    public void onDestroy(){
        Log.e(TAG, "AudioRender: onDestroy." );
        //注销广播监听网络
        if (connectionReceiver != null) {
            mContext.unregisterReceiver(connectionReceiver);
        }
        if (mPlayer != null) {
            mPosition = mPlayer.getCurrentPosition();
            stop();
        }
        danmakuView.release();
    }

    /**
     * Resumes only a player that onPause paused, and only while neither the stop flag nor the
     * user-pause flag is set. The flag is cleared, so a second onResume does nothing.
     */
    public void onResume(){
        if (mPlayer != null&&!isStopPlayer && isPausePlayer
                && !isPausedByUser) {
            isPausePlayer = false;
            mPlayer.play();
        }
    }

    /**
     * Skips when this method has already paused the player, so repeated calls are harmless. With
     * no player the flag stays false and onResume has nothing to resume.
     */
    public void onPause(){
        if (!isStopPlayer && !isPausePlayer) {
            if (mPlayer != null) {
                Log.e(TAG, "onPause mpayer.");
                mPlayer.pause();
                isPausePlayer = true;
            }
        }
    }
    /**
     * Must run before startPlay(), setScreenOrientation() and onDestroy(), because those use
     * vedioScreen, window, danmakuView and the receiver registered here.
     */
    public void init(){
        rootView = LayoutInflater.from(mContext).inflate(R.layout.weight_myvedioview,this,true);
        // Sizing runs right after inflation. If rootView has no layout params yet, the size is
        // left to the layout.
        smallScrren();

        vedioScreen= rootView.findViewById(R.id.fl_smallscreent);
        danmakuView= rootView.findViewById(R.id.danmaku_view);
        initDanmu();
        IntentFilter connectionFilter;
        //接收网络改变广播
        connectionFilter = new IntentFilter();
        connectionFilter
                .addAction("android.net.conn.CONNECTIVITY_CHANGE");
        mContext.registerReceiver(connectionReceiver, connectionFilter);
        window=((Activity)mContext).getWindow();
    }
    /**
     * Playback starts later, not during this call. initSurface only attaches a surface, and its
     * surfaceCreated callback creates the player.
     */
    public void startPlay(){
        // a player made for an earlier path gives way, so the new surface plays this path
        releasePlayer();
        initSurface();
    }
    /**
     * Stretches the view to fill its parent for landscape. The type control is shown only for LIVE
     * streams.
     */
    private void fullScrren(){
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            rootView.setLayoutParams(layoutParams);
        }
        if(mMediaController!=null&&vedioType==LIVE) {
            mMediaController.setVedioTypeVisiable(View.VISIBLE);
        }
    }
    /**
     * Width is the screen width and height is width*9/16 with integer division. For example, 1080
     * px wide gives 9720/16 = 607 px high. The type control is hidden in this mode whatever
     * vedioType is.
     */
    private void smallScrren(){
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = ScreenUtils.getScreenWidth(mContext);
            layoutParams.height = ScreenUtils.getScreenWidth(mContext)*9/16;
            rootView.setLayoutParams(layoutParams);
        }
        if(mMediaController!=null){
            mMediaController.setVedioTypeVisiable(View.GONE);
        }
    }
    /**
     * Time of the last single tap's up event, in milliseconds. A double tap does not update it.
     */
    long lastTouchTime=0;
    /**
     * Replaces any earlier surface in vedioScreen and builds a new controller around it. If
     * mPlayer already exists, surfaceCreated moves it onto the new surface instead of making a new
     * one, so a caller who wants a fresh player must release the old one first.
     */
    private void initSurface() {
        MySurfaceHelp surfaceHelp = new MySurfaceHelp(mContext);
        mSurfaceView= surfaceHelp.getSurfaceView();
        vedioScreen.removeAllViews();
        vedioScreen.addView(mSurfaceView);
        addMediaController();
        surfaceHelp.setOnSurfaceTouchListener(touchListener);
        surfaceHelp.setSurfaceHolderCallback(new MySurfaceHelp.SurfaceHolderCallback() {

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // The player is kept; only its surface is released, so a later surfaceCreated can
                // attach it again.
                if (mPlayer != null) {
                    mPlayer.releaseVideoSurface();
                }
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (mPlayer != null) {
                    mPlayer.setVideoSurface(holder.getSurface());
                } else {
                    startToPlay();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
                if (mPlayer != null) {
                    mPlayer.setSurfaceChanged();
                }
            }
        });
    }

    /**
     * 手势事件
     */
    MySurfaceHelp.OnSurfaceTouchListener  touchListener=new MySurfaceHelp.OnSurfaceTouchListener() {
        @Override
        public boolean onActionDown(MotionEvent event) {
            return true;
        }

        @Override
        public boolean onActionUp(MotionEvent event) {
            // Example: up events at 1000 ms and 1150 ms are 150 apart, below 200, so the second
            // one toggles orientation and leaves the controller alone. Up events at 1000 and 1300
            // are 300 apart, so the second only toggles the controller and becomes the new
            // reference time.
            long currentTouchTime=System.currentTimeMillis();
            boolean isDoubleClick=false;
            // 两次抬起间隔小于200ms视为双击，切换横竖屏
            if(currentTouchTime-lastTouchTime<200){
              isDoubleClick=true;
              setScreenOrientation();
            }else{
                lastTouchTime=currentTouchTime;
            }
           // A single tap flips the controller's visibility. initSurface creates mMediaController
           // before it attaches this listener.
           if(!isDoubleClick){
               if (mMediaController.isShown()) {
                   LogUtils.i("\u663e\u793a\u4e2d\u3002\u3002\u3002\u3002");
                   mMediaController.hide();
               } else {
                   LogUtils.i("\u9690\u85cf\u4e2d\u3002\u3002\u3002\u3002");
                   mMediaController.show();
               }
           }
            return false;
        }



    };


    /**
     * The controller is built on the surface's parent, vedioScreen, and starts hidden. The stored
     * name and type are then applied, because each call makes a new controller.
     */
    private void addMediaController(){
        mMediaController = new MediaController(mContext, true,(View) mSurfaceView.getParent());
        if(mMediaController!=null)
            mMediaController.hide();
        attachMediaController();
        mMediaController.setVedioName(vedioName);
        setVedioType(vedioType);
}

    private void attachMediaController(){
        if (mMediaController != null) {
            mMediaController.setMediaPlayer(this);
            View anchorView = mSurfaceView.getParent() instanceof View ?
                    (View) (mSurfaceView.getParent()) : mSurfaceView;
            mMediaController.setAnchorView(anchorView);
            mMediaController.setEnabled(true);

            // A Handler made with no arguments binds to the calling thread's looper. The
            // controller is shown 500 ms after it is attached.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mMediaController.show();
                }
            },500);
        }
    }

    /**
     * Returns at once when there is no player. Unlike stop(), it releases the video surface before
     * stopping and destroying the player. mPosition is not saved here.
     */
    private void releasePlayer() {
        if (mPlayer == null) {
            return;
        }
        mPlayer.releaseVideoSurface();
        mPlayer.stop();
        mPlayer.destroy();
        mPlayer = null;
    }

    /**
     * Confirm rebuilds the surface. The receiver has already released the player, so
     * surfaceCreated makes a new one that seeks to the saved mPosition. Exit finishes the
     * activity.
     */
    protected void showContinueDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("\u786e\u8ba4\u7ee7\u7eed\u64ad\u653e\u5417\uff1f");
        builder.setTitle("\u63d0\u793a");
        builder.setPositiveButton("\u786e\u8ba4", new android.content.DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                initSurface();
            }
        });
        builder.setNegativeButton("\u9000\u51fa", new android.content.DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ((Activity) mContext).finish();
            }
        });
        builder.create().show();
    }

    /**
     * With no player, it creates one on mSurfaceView, attaches every listener below and seeks to
     * mPosition when that is nonzero. An existing player is reused. Either way the current
     * watch_url is prepared and played, and the method returns true in every case.
     */
    private boolean startToPlay() {
        if (mPlayer == null) {
            mPlayer = new AliVcMediaPlayer(mContext, mSurfaceView);
            mPlayer.setPreparedListener(new VideoPreparedListener());
            mPlayer.setErrorListener(new VideoErrorListener());
            mPlayer.setInfoListener(new VideoInfolistener());
            mPlayer.setSeekCompleteListener(new VideoSeekCompletelistener());
            mPlayer.setCompletedListener(new VideoCompletelistener());
            mPlayer.setVideoSizeChangeListener(new VideoSizeChangelistener());
            mPlayer.setBufferingUpdateListener(new VideoBufferUpdatelistener());
            mPlayer.setStopedListener(new VideoStoppedListener());
            mPlayer.setDefaultDecoder(1);

            if (mPosition != 0) {
                mPlayer.seekTo(mPosition);
            }
        }
        Log.i("Always","\u5f00\u59cb\u64ad\u653e");
        // An empty or null address is replaced by the fixed default before prepareAndPlay is
        // called.
        if(TextUtils.isEmpty(watch_url)){
            watch_url="rtmp://live.hkstv.hk.lxdns.com/live/hks";
        }
        mPlayer.prepareAndPlay(watch_url);

        return true;
    }

    /**
     * Portrait switches to fullscreen landscape: the fullscreen flag goes into the window
     * attributes, layout limits are lifted and the view fills its parent. Any other requested
     * orientation goes back to portrait, clears both flags and restores the 16:9 size. An open
     * popup is dismissed first.
     */
    public void setScreenOrientation(){

        if(rightPopWindow!=null)
            rightPopWindow.dismiss();
        WindowManager.LayoutParams lp = window.getAttributes();
        if(((Activity)mContext).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            window.setAttributes(lp);
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            ((Activity)mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            fullScrren();
        }else{
            lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setAttributes(lp);
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            ((Activity)mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            smallScrren();
        }
    }

    private void showToast(final String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns 0 when there is no player and leaves mDuration unchanged.
     */
    @Override
    public long getDuration() {
        if (mPlayer != null) {
            mDuration = mPlayer.getDuration();
            return mDuration;
        }
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        if (mPlayer != null) return mPlayer.getCurrentPosition();
        return 0;
    }

    /**
     * The long position is narrowed to int for the player's seekTo.
     */
    @Override
    public void seekTo(long pos) {
        if (mPlayer != null) mPlayer.seekTo((int)pos);
    }

    @Override
    public boolean isPlaying() {
        if (mPlayer != null) return mPlayer.isPlaying();
        return false;
    }

    /**
     * The value comes from VideoBufferUpdatelistener, not from the player at call time.
     */
    @Override
    public int getBufferPercentage() {
        return mCurrentBufferPercentage;
    }

    /**
     * The controller's fullscreen toggle; it does the same as a double tap.
     */
    @Override
    public void screenTruggle() {
        setScreenOrientation();
    }

    /**
     * In landscape, back only returns to portrait; in portrait it finishes the activity.
     */
    @Override
    public void goBack() {
        if(!isPortrail()) {
            setScreenOrientation();
        }else{
            ((Activity)mContext).finish();
        }
    }

    /**
     * Same restart path as setCurrentStreamPath(), but the URL is cleared, so the default stream
     * plays; a toast is shown.
     */
    @Override
    public void setCurrentStreamAddress() {
        watch_url = "";
        releasePlayer();
        startToPlay();
        showToast("\u5df2\u5207\u6362\u6e05\u6670\u5ea6\u4e86");
    }

    /**
     * 发送弹幕
     */
    sendDanmarkListener  danmarkListener;
    /**
     * Only passes the text to the registered listener. Nothing is added to the danmaku view here,
     * and with no listener the text is dropped.
     */
    @Override
    public void sendDamark(String danmu) {
        LogUtils.i("danmu:\u3000"+danmu);
        if(danmarkListener!=null){
            danmarkListener.sendDamark(danmu);
        }
    }

    /**
     * Keeps the popup so rotation can dismiss it, then hands it to the listener, which decides how
     * to show it.
     */
    @Override
    public void showPopwindow(PopupWindow popuWindow) {
        rightPopWindow=popuWindow;
        if(rightWindowListener!=null){
            rightWindowListener.show(popuWindow);
        }
    }
    showRightWindowListener  rightWindowListener;
    public  interface  showRightWindowListener{
      public void show(PopupWindow popupWindow);
    };

    public void setOnShowRightWindowListener(showRightWindowListener showRightWindow){
        this.rightWindowListener=showRightWindow;
    }

    public interface sendDanmarkListener {
        public void sendDamark(String danmu);
    }
    public void setOnSendDanmarkListener(sendDanmarkListener danmarkListener){
        this.danmarkListener=danmarkListener;
    }

    /**
     * Sets scale-to-fit once the stream is prepared. prepareAndPlay has already asked for
     * playback.
     */
    private class VideoPreparedListener implements MediaPlayer.MediaPlayerPreparedListener {
        @Override
        public void onPrepared() {
            Log.d(TAG, "onPrepared");
            if (mPlayer != null) {
                mPlayer.setVideoScalingMode(MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            }
        }
    }

    /**
     * The switch reads the player's getErrorCode(), not the what and extra arguments. Codes 400
     * and 509 only show a toast; the other listed codes also reset the player; codes not listed
     * are ignored.
     */
    private class VideoErrorListener implements  MediaPlayer.MediaPlayerErrorListener {
        @Override
        public void onError(int what, int extra) {
            if (mPlayer != null){
                switch (mPlayer.getErrorCode()) {
                    case 400:
                        showToast("illegal call");
                        break;
                    case 401:
                        showToast("\u89c6\u9891\u8d44\u6e90\u6216\u8005\u7f51\u7edc\u4e0d\u53ef\u7528");
                        mPlayer.reset();
                        break;
                    case 402:
                        showToast("no priority");
                        mPlayer.reset();
                        break;
                    case 501:
                        showToast("unknown error");
                        mPlayer.reset();
                        break;
                    case 502:
                        showToast("no input file");
                        mPlayer.reset();
                        break;
                    case 503:
                        showToast("no surface");
                        mPlayer.reset();
                        break;
                    case 504:
                        showToast("\u89c6\u9891\u8d44\u6e90\u6216\u8005\u7f51\u7edc\u4e0d\u53ef\u7528");
                        mPlayer.reset();
                        break;
                    case 505:
                        showToast("no codec");
                        mPlayer.reset();
                        break;
                    case 509:
                        showToast("auth failed");
                        break;
                    case 510:
                        showToast("\u8d44\u6e90\u8bbf\u95ee\u5931\u8d25,\u8bf7\u91cd\u8bd5");
                        mPlayer.reset();
                        break;
                    case 511:
                        showToast("\u7f13\u51b2\u8d85\u65f6,\u8bf7\u786e\u8ba4\u7f51\u7edc\u8fde\u63a5\u6b63\u5e38\u540e\u91cd\u8bd5");
                        mPlayer.reset();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Codes 101 and 104 hide the controller and 102 shows it. Code 3 logs the difference between
     * two player properties, each read as a double with -1 as the default and truncated to long.
     */
    private class VideoInfolistener implements MediaPlayer.MediaPlayerInfoListener {
        @Override
        public void onInfo(int what, int extra) {
            Log.d(TAG, "onInfo what = " + what  + " extra = " + extra);
            switch (what) {
                case 101:
                    mMediaController.hide();
                    break;
                case 102:
                    mMediaController.show();
                    break;
                case 104:
                    mMediaController.hide();
                    break;
                case 3:
                    if (mPlayer != null) {
                        long firstRenderStartTime = (long)mPlayer.getPropertyDouble(18004, -1);
                        long firstPlayStartTime = (long)mPlayer.getPropertyDouble(18003, -1);
                        long firstPlayInternalTime = firstRenderStartTime - firstPlayStartTime;
                        Log.d(TAG, "on Info first render start : " + firstPlayInternalTime);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private class VideoSeekCompletelistener implements MediaPlayer.MediaPlayerSeekCompleteListener {
        @Override
        public void onSeekCompleted() {
        }
    }

    /**
     * Shows a dialog whose only button finishes the activity; there is no replay choice.
     */
    private class VideoCompletelistener implements MediaPlayer.MediaPlayerCompletedListener {
        @Override
        public void onCompleted() {
            Log.d(TAG, "onCompleted.");
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage("\u64ad\u653e\u7ed3\u675f");
            builder.setTitle("\u63d0\u793a");
            builder.setNegativeButton("\u9000\u51fa", new android.content.DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    ((Activity) mContext).finish();
                }
            });
            builder.create().show();
        }
    }

    private class VideoStoppedListener implements MediaPlayer.MediaPlayerStopedListener {

        @Override
        public void onStopped() {
            Log.d(TAG, "onVideoStopped.");
        }
    }

    /**
     * Size changes are only logged; the scaling mode is set once in VideoPreparedListener.
     */
    private class VideoSizeChangelistener implements MediaPlayer.MediaPlayerVideoSizeChangeListener {

        @Override
        public void onVideoSizeChange(int width, int height) {
            Log.d(TAG, "onVideoSizeChange width = " + width + " height = " + height);
        }
    }

    /**
     * Stores each reported percentage for getBufferPercentage().
     */
    private class VideoBufferUpdatelistener implements MediaPlayer.MediaPlayerBufferingUpdateListener {

        @Override
        public void onBufferingUpdateListener(int percent) {
            mCurrentBufferPercentage = percent;
        }
    }


}
