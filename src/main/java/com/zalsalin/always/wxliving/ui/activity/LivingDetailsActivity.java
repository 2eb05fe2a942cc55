/*
 * Shows a live stream details screen: a recycler list whose header hosts a video surface, plus a
 * fullscreen container the same surface moves to in landscape. bindList builds the list and
 * header, then initPlayer registers a connectivity receiver and calls initSurface, whose
 * surfaceCreated callback creates the AliVcMediaPlayer through startToPlay on first use. mPlayer
 * and mSurfaceView are shared by the receiver, the touch listener, the lifecycle methods and the
 * player callbacks. releasePlayer and stop null mPlayer, so the next surfaceCreated builds a new
 * player, and mPosition carries the playback position across such a rebuild.
 */
package com.zalsalin.always.wxliving.ui.activity;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;
import com.bridarex.library.Adapter.recycleAdapter.RCommonAdapter;
import com.bridarex.library.Adapter.recycleAdapter.RMultiItemTypeAdapter;
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder;
import com.bridarex.library.View.LrRecycleview.interfaces.OnLoadMoreListener;
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter;
import com.zalsalin.always.wxliving.BaseActivity;
import com.zalsalin.always.wxliving.R;
import com.zalsalin.always.wxliving.bean.Values;
import com.zalsalin.always.wxliving.utils.MySurfaceHelp;
import com.zalsalin.always.wxliving.weight.header.LivingDetailsHeader;

import java.util.List;

/*
* 直播详情首页
*/
public class LivingDetailsActivity extends BaseActivity {

    /***
     * 播放中心
     */

    /* 当前播放位置 */
    private int mPosition = 0;
    /*暂停播放*/
    private boolean isPausePlayer = false;
    /*暂停用户控制*/
    private boolean isPausedByUser = false;
    /**
     * Latest surface built by initSurface; a new player is constructed with it, and
     * setScreenOrientation moves this same view between containers.
     */
    private SurfaceView mSurfaceView;
    /* 播放控制器 */
    private AliVcMediaPlayer mPlayer;
    /**
     * Checked by onPause and onResume; while it is true, neither of them touches the player.
     */
    boolean isStopPlayer = false;
    /**
     * Starts true so the first onStart logs no return to foreground; onStop refreshes it from
     * isRunningForeground.
     */
    private boolean isCurrentRunningForeground = true;
    private LivingDetailsHeader header;
    /**
     * Remembers that wifi was seen connected, so the receiver reacts to a wifi-to-mobile switch
     * rather than to every broadcast where only mobile is up.
     */
    private boolean isLastWifiConnected = false;
    /**
     * Set when both networks are down; it makes the next wifi-only broadcast rebuild the surface
     * and player once.
     */
    private boolean isNeedRefresh = false;
    /**
     * Kept as a field because the delayed load-more callback appends rows to it.
     */
    private RCommonAdapter<Values> adapter;

    @Bind(R.id.listview)
    LRecyclerView listview;
    @Bind(R.id.fullscreent)
    FrameLayout fullscreen;
    @Bind(R.id.ll_contain)
    LinearLayout llContain;

    /**
     * CONNECTIVITY_ACTION is a sticky broadcast, so registering in initPlayer delivers the current
     * state at once, before any real change.
     */
    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo mobNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            // getNetworkInfo by type returns null on devices without that radio: not connected
            boolean mobConnected = mobNetInfo != null && mobNetInfo.isConnected();
            boolean wifiConnected = wifiNetInfo != null && wifiNetInfo.isConnected();
            Log.d(getClassName(), "mobile " + mobConnected + " wifi " + wifiConnected);

            // Example: starting on wifi, the first broadcast sets this flag; a later broadcast
            // with wifi down and mobile up then enters the block below and clears it.
            if (!isLastWifiConnected && wifiConnected) {
                isLastWifiConnected = true;
            }

            //wifi -> mobile
            if (isLastWifiConnected && (mobConnected && !wifiConnected)) {
                isLastWifiConnected = false;

                //WIFI断开、切换到手机网络的情况下，需要进行提醒
                if (mPlayer != null) {
                    // Saved before release so startToPlay can seekTo it when a new player is built
                    // after the user confirms.
                    mPosition = mPlayer.getCurrentPosition();
                    releasePlayer();
                }
                // Playback stays stopped until the dialog is answered: confirm builds a new
                // surface, exit finishes the activity.
                showContinueDialog();

            }

            //当wifi和手机流量都断网的时候，需要记一个flag值
            if (!wifiConnected && !mobConnected) {
                // Reset by the rebuild below, so only the first wifi-only broadcast after the drop
                // rebuilds the surface and player.
                isNeedRefresh = true;
            }

            //当前wifi网络和手机流量，手机流量断开，WIFI网络是连上的这种情况，需要实例化一次surface
            if (isNeedRefresh && wifiConnected && !mobConnected) {
                isNeedRefresh = false;
                // Releasing first leaves mPlayer null, so the new surface's surfaceCreated goes
                // through startToPlay instead of attaching to the old player.
                releasePlayer();
                initSurface();
            }
        }
    };

    /**
     * The positive button calls initSurface; because releasePlayer has already nulled mPlayer, the
     * new surface's surfaceCreated starts a fresh player.
     */
    protected void showContinueDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认继续播放吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                initSurface();
            }
        });
        builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.create().show();
    }

    @Override
    protected int getLayoutId() {
        // Sets the window fullscreen flag as a side effect every time the layout id is requested.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.include_header_lrrecycleview;

    }

    @Override
    protected void initData() {
        setTitle("直播");
        // bindList also calls initPlayer, so this is where playback begins.
        bindList();
    }

    private void bindList() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        listview.setLayoutManager(manager);
        // convert fills nothing, so each row shows item_activity_livingdetails exactly as
        // inflated.
        adapter = new RCommonAdapter<Values>(mActivity, R.layout.item_activity_livingdetails) {
            @Override
            protected void convert(ViewHolder viewHolder, Values item, int position) {
            }
        };
        adapter.setOnItemClickListener(new RMultiItemTypeAdapter.OnItemClickListener<Values>() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, Values data, int position) {
            }
        });

        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        // The header must exist before initPlayer runs, because initSurface puts the first surface
        // into header.GLViewContainer unless fullscreen is visible.
        header = new LivingDetailsHeader(mContext);
        header.llPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes this activity's own intent extras on to WatchLivingDetailsActivity.
                startActivity(WatchLivingDetailsActivity.class, getIntent().getExtras());
            }
        });

        initPlayer();

        mLRecyclerViewAdapter.addHeaderView(header);
        // Twenty empty Values items give the list its initial rows below the header.
        for (int i = 0; i < 20; i++) {
            adapter.add(new Values());
        }

        listview.setAdapter(mLRecyclerViewAdapter);
        //不需要刷新
        listview.setRefreshEnabled(false);
        listview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // Appends one more empty row 1500 ms after the list asks for more, notifies the
                // adapter, then calls setDone on the list.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.add(new Values());
                        adapter.notifyDataSetChanged();
                        listview.setDone();

                    }
                }, 1500);
            }
        });

    }

    private void initPlayer() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver registered here is unregistered in onDestroy; initPlayer runs once per
        // bindList call.
        registerReceiver(connectionReceiver, intentFilter);

        initSurface();
    }

    /**
     * 初始化surfaceview
     */
    private void initSurface() {
        // Each call makes a new SurfaceView and replaces any previous one in the container shown
        // (fullscreen in landscape, else the header's), so mSurfaceView always points to the latest.
        MySurfaceHelp surfaceHelp = new MySurfaceHelp(mContext);
        mSurfaceView = surfaceHelp.getSurfaceView();
        FrameLayout container = fullscreen.getVisibility() == View.VISIBLE ? fullscreen : header.GLViewContainer;
        container.removeAllViews();
        container.addView(mSurfaceView);
        // The touch listener is attached to every new surface, so the double-tap toggle keeps
        // working after a rebuild.
        surfaceHelp.setOnSurfaceTouchListener(touchListener);
        surfaceHelp.setSurfaceHolderCallback(new MySurfaceHelp.SurfaceHolderCallback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // An existing player only needs the new Surface, for example after
                // setScreenOrientation re-adds the view and Android recreates its surface.
                if (mPlayer != null) {
                    mPlayer.setVideoSurface(holder.getSurface());
                } else {
                    // With no player (the first start, or after releasePlayer or stop), a whole
                    // player is built and started.
                    startToPlay();
                }
            }


            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (mPlayer != null) {
                    mPlayer.setSurfaceChanged();
                }

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mPlayer != null) {
                    // Detaches the dying Surface from the player; surfaceCreated attaches the next
                    // one.
                    mPlayer.releaseVideoSurface();
                }
            }
        });

    }

    /**
     * Builds the player only when mPlayer is null, then calls prepareAndPlay on the stream path in
     * either case; the method returns true on every path.
     */
    private boolean startToPlay() {
        Log.d(getClassName(), "start play.");
        if (mPlayer == null) {
            // The player is tied to the current mSurfaceView at creation; later surfaces reach it
            // through setVideoSurface.
            mPlayer = new AliVcMediaPlayer(this, mSurfaceView);
            //设置状态回调
            mPlayer.setPreparedListener(new VideoPreparedListener());
            mPlayer.setErrorListener(new VideoErrorListener());
            mPlayer.setInfoListener(new VideoInfolistener());
            mPlayer.setSeekCompleteListener(new VideoSeekCompletelistener());
            mPlayer.setCompletedListener(new VideoCompletelistener());
            mPlayer.setVideoSizeChangeListener(new VideoSizeChangelistener());
            mPlayer.setBufferingUpdateListener(new VideoBufferUpdatelistener());
            mPlayer.setStopedListener(new VideoStoppedListener());

            //设置其他参数
            //设置解码器，不设置或者其他值，默认软件解码，1为硬件解码
            if (true) {
                mPlayer.setDefaultDecoder(1);
            }

            mPlayer.enableNativeLog();
            // mPosition is nonzero only after the receiver or onDestroy saved a position; the seek
            // is issued before prepareAndPlay.
            if (mPosition != 0) {
                mPlayer.seekTo(mPosition);
            }
        }
        showToast("开始播放");
        Log.i("Always", "开始播放");
        //设置数据源，后续可开始播放.建议调Play(url)接口，后续可支持播放过程中切换视频
        String path = "rtmp://live.hkstv.hk.lxdns.com/live/hks";
        mPlayer.prepareAndPlay(path);

        return true;
    }

    /**
     * Time of the last tap release that did not count as a double tap.
     */
    long downTime = 0;
    MySurfaceHelp.OnSurfaceTouchListener touchListener =
            new MySurfaceHelp.OnSurfaceTouchListener() {

                @Override
                public boolean onActionUp(MotionEvent motionEvent) {
                    // Example: with downTime 0, an up at 1000 ms gives a gap of 1000, so downTime
                    // becomes 1000; an up at 1150 gives 150, below 200, so the orientation toggles
                    // and downTime is left at 1000.
                    if (System.currentTimeMillis() - downTime < 200) {
                        //双击事件
                        setScreenOrientation();
                    } else {
                        downTime = System.currentTimeMillis();
                    }

                    return false;
                }

                @Override
                public boolean onActionDown(MotionEvent motionEvent) {
                    return true;
                }
            };

    private void pause() {
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    private void start() {
        if (mPlayer != null) {
            mPlayer.play();
        }
    }

    /**
     * Unlike releasePlayer, this stops and destroys the player without first releasing its video
     * surface; both null mPlayer.
     */
    private void stop() {
        Log.d(getClassName(), "AudioRender: stop play");
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.destroy();
            mPlayer = null;
        }
    }

    @Override
    protected void setData() {

    }

    /**
     * 设置屏幕朝向
     */
    private void setScreenOrientation() {
        // Any requested orientation other than portrait, including the unspecified default, falls
        // to the else branch and switches to portrait.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {

            showToast("全屏");

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // The one SurfaceView is removed from both containers before it is added, since a view
            // can have only one parent.
            header.GLViewContainer.removeAllViews();
            fullscreen.removeAllViews();
            fullscreen.addView(mSurfaceView);
            fullscreen.setVisibility(View.VISIBLE);
            // Hiding llContain leaves only the fullscreen container showing; initSurface reads
            // fullscreen's visibility to decide where new surfaces go.
            llContain.setVisibility(View.GONE);
            // 横屏隐藏虚拟按键
            int hideFlags = View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            // Flags go on the fullscreen container, the one shown; in portrait the restore flags go
            // on the header container instead.
            fullscreen.setSystemUiVisibility(hideFlags);
        } else {

            showToast("小屏");

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            fullscreen.removeAllViews();
            header.GLViewContainer.removeAllViews();
            // The same surface view returns to the header, so a player that is still alive keeps
            // rendering there through surfaceCreated.
            header.GLViewContainer.addView(mSurfaceView);
            fullscreen.setVisibility(View.GONE);
            llContain.setVisibility(View.VISIBLE);

            // 竖屏恢复
            int showFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            header.GLViewContainer.setSystemUiVisibility(showFlags);

        }
    }

    /**
     * Returns at once when there is no player, so callers such as the receiver need no null check;
     * the surface is released before stop and destroy.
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

    @Override
    protected void onStop() {
        Log.e(getClassName(), "onStop.");
        super.onStop();

        // Only logs and stores the result; onStart reads the stored value.
        isCurrentRunningForeground = isRunningForeground();
        if (!isCurrentRunningForeground) {
            Log.d(getClassName(), ">>>>>>>>>>>>>>>>>>>切到后台 activity process");
        }
    }

    @Override
    protected void onStart() {
        Log.e(getClassName(), "onStart.");
        super.onStart();
        if (!isCurrentRunningForeground) {
            Log.d(getClassName(), ">>>>>>>>>>>>>>>>>>>切到前台 activity process");
        }
    }

    @Override
    protected void onPause() {
        Log.e(getClassName(), "onPause." + isStopPlayer + " " + isPausePlayer + " " + (mPlayer == null));
        super.onPause();

        // isPausePlayer marks a pause made here, so onResume resumes only what onPause paused.
        if (!isStopPlayer && !isPausePlayer && mPlayer != null) {
            Log.e(getClassName(), "onPause mpayer.");
            mPlayer.pause();
            isPausePlayer = true;
        }

        if (!isStopPlayer && !isPausePlayer && mPlayer != null) {
            Log.e(getClassName(), "onPause mpayer.");
            mPlayer.pause();
            isPausePlayer = true;
        }
    }

    @Override
    protected void onResume() {
        Log.e(getClassName(), "onResume");
        super.onResume();
        // Resumes only when a player exists, it is not stopped, onPause paused it, and
        // isPausedByUser is false.
        if (mPlayer != null && !isStopPlayer && isPausePlayer && false == isPausedByUser) {
            isPausePlayer = false;
            mPlayer.play();
        }
    }

    /**
     * Returns true only when some foreground-importance process has this app's process name; the
     * activity's own visibility is not checked.
     */
    public boolean isRunningForeground() {
        ActivityManager activityManager = (ActivityManager)
                this.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo>
                appProcessInfos = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfos) {
            if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (appProcessInfo.processName.equals(this.getApplicationInfo().processName)) {
                    Log.d(getClassName(), "EntryActivity isRunningForeGround");
                    return true;
                }
            }
        }
        Log.d(getClassName(), "EntryActivity isRunningBackGround");
        return false;
    }

    @Override
    protected void onDestroy() {
        Log.e(getClassName(), "AudioRender: onDestroy.");
        if (mPlayer != null) {
        }
        if (connectionReceiver != null) {
            // Unregistering before the player stops means no later broadcast can rebuild a player
            // during teardown.
            unregisterReceiver(connectionReceiver);
        }
        if (mPlayer != null) {
            // stop nulls mPlayer, so the position has to be read first.
            mPosition = mPlayer.getCurrentPosition();
            stop();
        }
        super.onDestroy();
    }

    /**********************播放监听回调************************/

    private class VideoStoppedListener implements MediaPlayer.MediaPlayerStopedListener {
        @Override
        public void onStopped() {
            Log.d(getClassName(), "onVideoStopped.");
        }
    }

    private class VideoBufferUpdatelistener implements MediaPlayer.MediaPlayerBufferingUpdateListener {
        @Override
        public void onBufferingUpdateListener(int percent) {
        }
    }

    /**
     * The size-change, stopped and info listeners only log, apart from the first-render case
     * below.
     */
    private class VideoSizeChangelistener implements MediaPlayer.MediaPlayerVideoSizeChangeListener {
        @Override
        public void onVideoSizeChange(int width, int height) {
            Log.d(getClassName(), "onVideoSizeChange width = " + width + " height = " + height);
        }
    }

    private class VideoCompletelistener implements MediaPlayer.MediaPlayerCompletedListener {
        @Override
        public void onCompleted() {
            Log.d(getClassName(), "onCompleted.");
            // Offers only an exit button, so pressing it when the stream ends closes the activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(LivingDetailsActivity.this);
            builder.setMessage("播放结束");
            builder.setTitle("提示");
            builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            builder.create().show();



        }
    }

    private class VideoSeekCompletelistener implements MediaPlayer.MediaPlayerSeekCompleteListener {
        @Override
        public void onSeekCompleted() {
        }
    }

    private class VideoInfolistener implements MediaPlayer.MediaPlayerInfoListener {
        @Override
        public void onInfo(int what, int extra) {
            Log.d(getClassName(), "onInfo what = " + what + " extra = " + extra);
            switch (what) {
                // 首帧渲染开始
                case 3:
                    if (mPlayer != null) {
                        // Logs the difference between two player properties read by numeric id,
                        // with -1 as the fallback value for each.
                        Log.d(getClassName(), "on Info first render start : "
                                + ((long) mPlayer.getPropertyDouble(18004, -1)
                                - (long) mPlayer.getPropertyDouble(18003, -1)));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private class VideoErrorListener implements MediaPlayer.MediaPlayerErrorListener {
        @Override
        public void onError(int what, int extra) {
            if (mPlayer != null) {
                // Switches on mPlayer.getErrorCode() rather than the what argument. Codes 400 and
                // 509 only show a toast, the other listed codes also reset the player, and
                // unlisted codes do nothing.
                switch (mPlayer.getErrorCode()) {
                    case 501: {
                        showToast("unknown error");
                        mPlayer.reset();
                        break;
                    }
                    case 400: {
                        showToast("illegal call");
                        break;
                    }
                    case 401: {
                        showToast("视频资源或者网络不可用");
                        mPlayer.reset();
                        break;
                    }
                    case 402: {
                        showToast("no priority");
                        mPlayer.reset();
                        break;
                    }
                    case 502: {
                        showToast("no input file");
                        mPlayer.reset();
                        break;
                    }
                    case 503: {
                        showToast("no surface");
                        mPlayer.reset();
                        break;
                    }
                    case 504: {
                        showToast("视频资源或者网络不可用");
                        mPlayer.reset();
                        break;
                    }
                    case 505: {
                        showToast("no codec");
                        mPlayer.reset();
                        break;
                    }
                    case 509: {
                        showToast("auth failed");
                        break;
                    }
                    case 510: {
                        showToast("资源访问失败,请重试");
                        mPlayer.reset();
                        break;
                    }
                    case 511: {
                        showToast("缓冲超时,请确认网络连接正常后重试");
                        mPlayer.reset();
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }

    private class VideoPreparedListener implements MediaPlayer.MediaPlayerPreparedListener {
        @Override
        public void onPrepared() {
            Log.d(getClassName(), "onPrepared");
            if (mPlayer != null) {
                // Set once the player reports it is prepared: the video fills the surface,
                // cropping whatever overflows its aspect ratio.
                mPlayer.setVideoScalingMode(MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            }
        }
    }

}
