package com.zalsalin.always.wxliving.weight;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bridarex.library.Utils.DateTimeUtils;
import com.zalsalin.always.wxliving.R;

/**
 * Control overlay of the player: back, name and type on top; play/pause, rewind/fast forward,
 * progress and full screen below. A live video (type 1, MyPlayerView.LIVE) has no progress to
 * seek, and in full screen it also offers a stream switch, a channel list popup and a danmaku
 * input. Everything it does goes through the MediaPlayerControl it is given.
 */
public class MediaController extends FrameLayout {

    /** Same value as MyPlayerView.LIVE. */
    private static final int LIVE = 1;
    /** Milliseconds the rewind and fast forward buttons move. */
    private static final int REW_MS = 5000;
    private static final int FFWD_MS = 15000;

    private MediaPlayerControl mPlayer;
    /**
     * Honoured only for replays; setVedioType hides both buttons for live videos.
     */
    private boolean mUseFastForward;
    private View mRoot;
    private int mVedioType;
    /**
     * True while the user holds the bar, so the once-a-second refresh does not move it under the
     * finger.
     */
    private boolean mDragging;

    private ImageButton mPauseButton;
    private ImageButton mRewButton;
    private ImageButton mFfwdButton;
    private View mProgressBar;
    private View mSpace;
    private SeekBar mProgress;
    private TextView mCurrentTime;
    private TextView mEndTime;
    private TextView mVedioName;
    private TextView mVedioTypeText;
    private View mLiveTop;
    private View mLiveBottom;
    private EditText mDanmuInput;

    /**
     * The main looper makes posted refreshes run on the UI thread, whatever thread builds this
     * view.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Refreshes the progress once a second while shown.
     */
    private Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            setProgress();
            updatePausePlay();
            // Stops rescheduling once hidden; hide() also removes any pending run.
            if (getVisibility() == View.VISIBLE) {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * @param useFastForward whether the rewind and fast forward buttons are offered
     * @param root           the view the channel list popup is shown over
     */
    public MediaController(Context context, boolean useFastForward, View root) {
        super(context);
        mUseFastForward = useFastForward;
        mRoot = root;
        LayoutInflater.from(context).inflate(R.layout.media_controller, this, true);
        initControllerView();
    }

    private void initControllerView() {
        mPauseButton = findViewById(R.id.mc_pause);
        mRewButton = findViewById(R.id.mc_rew);
        mFfwdButton = findViewById(R.id.mc_ffwd);
        mProgressBar = findViewById(R.id.mc_progress_bar);
        mSpace = findViewById(R.id.mc_space);
        mProgress = findViewById(R.id.mc_progress);
        mCurrentTime = findViewById(R.id.mc_time_current);
        mEndTime = findViewById(R.id.mc_time);
        mVedioName = findViewById(R.id.mc_name);
        mVedioTypeText = findViewById(R.id.mc_type);
        mLiveTop = findViewById(R.id.mc_live_top);
        mLiveBottom = findViewById(R.id.mc_live_bottom);
        mDanmuInput = findViewById(R.id.mc_danmu_input);

        // The bar counts in thousandths of the duration: progress 250 of a 60000 ms video is 15000
        // ms.
        mProgress.setMax(1000);
        mProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && mPlayer != null) {
                    // Only the time label follows the drag; the real seek waits until the finger
                    // lifts.
                    mCurrentTime.setText(DateTimeUtils.formatLongToHH_MM_SS(mPlayer.getDuration() * progress / 1000L));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mDragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mDragging = false;
                if (mPlayer != null) {
                    // The same thousandths apply: progress 500 of a 120000 ms video seeks to 60000
                    // ms.
                    mPlayer.seekTo(mPlayer.getDuration() * seekBar.getProgress() / 1000L);
                }
                // Runs after mDragging is cleared, because setProgress returns without updating
                // while it is set.
                setProgress();
            }
        });

        mPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                doPauseResume();
            }
        });
        mRewButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                seekBy(-REW_MS);
            }
        });
        mFfwdButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                seekBy(FFWD_MS);
            }
        });
        findViewById(R.id.mc_fullscreen).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayer != null) {
                    mPlayer.screenTruggle();
                }
            }
        });
        findViewById(R.id.mc_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayer != null) {
                    mPlayer.goBack();
                }
            }
        });
        findViewById(R.id.mc_stream).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayer != null) {
                    mPlayer.setCurrentStreamAddress();
                }
            }
        });
        findViewById(R.id.mc_channel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showChannelWindow();
            }
        });
        findViewById(R.id.mc_danmu_send).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String danmu = mDanmuInput.getText().toString();
                // Empty input sends nothing; text that is sent gets cleared.
                if (mPlayer != null && !TextUtils.isEmpty(danmu)) {
                    mPlayer.sendDamark(danmu);
                    mDanmuInput.setText("");
                }
            }
        });
        // Applies the starting type 0, a replay, so the views agree before setVedioType is first
        // called.
        setVedioType(mVedioType);
    }

    public void setMediaPlayer(MediaPlayerControl player) {
        mPlayer = player;
        updatePausePlay();
    }

    /**
     * Places the overlay over the view, filling it, when the view is a ViewGroup; it leaves any
     * earlier anchor.
     */
    public void setAnchorView(View view) {
        // Leaves the old parent first, because adding a view that still has a parent throws.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // With a non-ViewGroup anchor, the overlay is left detached.
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).addView(this, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Only these four follow; back, full screen and the live controls stay usable.
        mPauseButton.setEnabled(enabled);
        mRewButton.setEnabled(enabled);
        mFfwdButton.setEnabled(enabled);
        mProgress.setEnabled(enabled);
    }

    /**
     * Shows the overlay and keeps its progress current until hide().
     */
    public void show() {
        setVisibility(View.VISIBLE);
        // Removing first keeps repeated show() calls from stacking several refresh loops.
        mHandler.removeCallbacks(mShowProgress);
        mHandler.post(mShowProgress);
    }

    public void hide() {
        setVisibility(View.GONE);
        mHandler.removeCallbacks(mShowProgress);
    }

    public void setVedioName(String vedioName) {
        mVedioName.setText(vedioName);
    }

    /**
     * Type 1 is a live video: it is labelled live and has no progress or seeking; any other type
     * is a replay.
     */
    public void setVedioType(int type) {
        mVedioType = type;
        boolean live = type == LIVE;
        mVedioTypeText.setText(live ? "直播" : "回放");
        mProgressBar.setVisibility(live ? View.GONE : View.VISIBLE);
        // mSpace shows exactly when the progress bar is hidden.
        mSpace.setVisibility(live ? View.VISIBLE : View.GONE);
        // Rewind and fast forward need both a replay and useFastForward.
        int fastForward = !live && mUseFastForward ? View.VISIBLE : View.GONE;
        mRewButton.setVisibility(fastForward);
        mFfwdButton.setVisibility(fastForward);
    }

    /**
     * Shows or hides the live-only controls: stream switch, channel list and danmaku input.
     */
    public void setVedioTypeVisiable(int visibility) {
        mLiveTop.setVisibility(visibility);
        mLiveBottom.setVisibility(visibility);
    }

    /**
     * Opens the channel list on the right side. The player gets the popup first, so its owner can
     * fill the list (R.id.listview, a RecyclerView) before it is shown.
     */
    private void showChannelWindow() {
        // Without a player nothing opens, since the player is the one that fills the list.
        if (mPlayer == null) {
            return;
        }
        View content = LayoutInflater.from(getContext()).inflate(R.layout.media_controller_list, null);
        // 200dp wide, which is 600 px at density 3.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200,
                getResources().getDisplayMetrics());
        PopupWindow popupWindow = new PopupWindow(content, width, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // The transparent background, together with outside touchable, lets a touch outside
        // dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        // Called before showAtLocation, so the list is already filled when the popup appears.
        mPlayer.showPopwindow(popupWindow);
        // Falls back to the overlay itself when no root was given.
        View parent = mRoot != null ? mRoot : this;
        popupWindow.showAtLocation(parent, Gravity.RIGHT | Gravity.TOP, 0, 0);
    }

    private void doPauseResume() {
        if (mPlayer == null) {
            return;
        }
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        } else {
            mPlayer.start();
        }
        // Refreshes the icon at once instead of waiting for the next one-second tick.
        updatePausePlay();
    }

    private void seekBy(long delta) {
        if (mPlayer == null) {
            return;
        }
        long pos = mPlayer.getCurrentPosition() + delta;
        long duration = mPlayer.getDuration();
        // Keeps the target within 0..duration: rewinding 5000 ms from 3000 ms seeks to 0. With an
        // unknown duration (0 or less), only the lower bound applies.
        if (pos < 0) {
            pos = 0;
        } else if (duration > 0 && pos > duration) {
            pos = duration;
        }
        mPlayer.seekTo(pos);
        setProgress();
    }

    private void updatePausePlay() {
        // With no player, the play icon shows.
        boolean playing = mPlayer != null && mPlayer.isPlaying();
        mPauseButton.setImageResource(playing ? android.R.drawable.ic_media_pause
                : android.R.drawable.ic_media_play);
    }

    /**
     * The bar is out of 1000; its second progress is the buffered part. Left alone while the user
     * drags it.
     */
    private void setProgress() {
        if (mPlayer == null || mDragging) {
            return;
        }
        long position = mPlayer.getCurrentPosition();
        long duration = mPlayer.getDuration();
        // Position out of duration in thousandths: 30000 of 120000 ms gives 250. It is 0 while the
        // duration is unknown.
        mProgress.setProgress(duration > 0 ? (int) (1000L * position / duration) : 0);
        // Percent times 10 puts it on the same 0..1000 scale, so 40 % becomes 400.
        mProgress.setSecondaryProgress(mPlayer.getBufferPercentage() * 10);
        mEndTime.setText(DateTimeUtils.formatLongToHH_MM_SS(duration));
        mCurrentTime.setText(DateTimeUtils.formatLongToHH_MM_SS(position));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the refresh loop so it does not keep running for a detached view.
        mHandler.removeCallbacks(mShowProgress);
        super.onDetachedFromWindow();
    }

    /**
     * What the controller needs from the player it drives.
     */
    public interface MediaPlayerControl {
        void start();

        void pause();

        /**
         * Milliseconds, like getCurrentPosition and seekTo; this controller treats 0 or less as
         * unknown.
         */
        long getDuration();

        long getCurrentPosition();

        void seekTo(long pos);

        boolean isPlaying();

        /**
         * Expected to be 0 to 100; setProgress multiplies it by 10.
         */
        int getBufferPercentage();

        /** Switches between the small portrait view and full screen. */
        void screenTruggle();

        /** Leaves full screen, or the screen when already small. */
        void goBack();

        /** Restarts the stream, e.g. after a definition change. */
        void setCurrentStreamAddress();

        void sendDamark(String danmu);

        /** Hands over the channel list popup before it is shown. */
        void showPopwindow(PopupWindow popuWindow);
    }
}
