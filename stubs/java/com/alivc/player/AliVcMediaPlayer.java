/*
 * Stand-in for the video player SDK's player, which can't be had here. It keeps the player state
 * the app reads (data source, prepared, playing/paused, a position that advances with
 * SystemClock.uptimeMillis() while playing, error code) and answers through
 * the listeners on the main thread: prepared, then info 3 (first render start) when playing
 * starts, seek complete, stopped, and error 502 (no input file) for an empty url. It connects to
 * nothing and decodes and renders nothing, so any non-empty url "plays"; the duration is unknown
 * (0, as for a live stream), so completion, video size and buffering are never reported.
 */
package com.alivc.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceView;

public class AliVcMediaPlayer implements MediaPlayer {
    /** Info code: the first frame is shown. */
    private static final int INFO_FIRST_RENDER_START = 3;
    /** Error code: no input file. */
    private static final int ERROR_NO_INPUT_FILE = 502;
    /** Property keys: time playing was asked for, time the first frame was shown. */
    private static final int PROPERTY_FIRST_PLAY_START = 18003;
    private static final int PROPERTY_FIRST_RENDER_START = 18004;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private MediaPlayerPreparedListener preparedListener;
    private MediaPlayerErrorListener errorListener;
    private MediaPlayerInfoListener infoListener;
    private MediaPlayerSeekCompleteListener seekCompleteListener;
    private MediaPlayerCompletedListener completedListener;
    private MediaPlayerVideoSizeChangeListener videoSizeChangeListener;
    private MediaPlayerBufferingUpdateListener bufferingUpdateListener;
    private MediaPlayerStopedListener stopedListener;

    private String dataSource;
    private boolean prepared;
    private boolean playing;
    /** False once pause() is called before prepare finishes, so playing does not start then. */
    private boolean playWhenPrepared;
    private boolean destroyed;
    private int errorCode;
    /** Position when playing last started or was sought, and the clock time of that moment. */
    private int basePosition;
    private long baseTime;
    private long playStartTime = -1;
    private long renderStartTime = -1;

    /**
     * The context and surface view are ignored, so nothing is ever drawn into the view; the
     * library's player renders video into it.
     */
    public AliVcMediaPlayer(Context context, SurfaceView surfaceView) {
    }

    public void setPreparedListener(MediaPlayerPreparedListener listener) {
        preparedListener = listener;
    }

    public void setErrorListener(MediaPlayerErrorListener listener) {
        errorListener = listener;
    }

    public void setInfoListener(MediaPlayerInfoListener listener) {
        infoListener = listener;
    }

    public void setSeekCompleteListener(MediaPlayerSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    public void setCompletedListener(MediaPlayerCompletedListener listener) {
        completedListener = listener;
    }

    public void setVideoSizeChangeListener(MediaPlayerVideoSizeChangeListener listener) {
        videoSizeChangeListener = listener;
    }

    public void setBufferingUpdateListener(MediaPlayerBufferingUpdateListener listener) {
        bufferingUpdateListener = listener;
    }

    public void setStopedListener(MediaPlayerStopedListener listener) {
        stopedListener = listener;
    }

    /** 1 asks for hardware decoding, anything else software; nothing is decoded. */
    public void setDefaultDecoder(int decoder) {
    }

    /** Nothing native to log from. */
    public void enableNativeLog() {
    }

    /**
     * Sets the data source and starts playing it: prepared, then info 3, follow on the main
     * thread. A position sought before the first prepare is kept; a new url on a prepared player
     * starts from 0. An empty url reports error 502 instead.
     */
    public void prepareAndPlay(String url) {
        if (destroyed) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        if (prepared) {
            basePosition = 0;
        }
        prepared = false;
        playing = false;
        playWhenPrepared = true;
        dataSource = url;
        if (TextUtils.isEmpty(url)) {
            errorCode = ERROR_NO_INPUT_FILE;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (errorListener != null) {
                        errorListener.onError(ERROR_NO_INPUT_FILE, 0);
                    }
                }
            });
            return;
        }
        errorCode = 0;
        playStartTime = System.currentTimeMillis();
        handler.post(new Runnable() {
            @Override
            public void run() {
                prepared = true;
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
                if (!prepared || playing || !playWhenPrepared) {
                    return;
                }
                startClock();
                renderStartTime = System.currentTimeMillis();
                if (infoListener != null) {
                    infoListener.onInfo(INFO_FIRST_RENDER_START, 0);
                }
            }
        });
    }

    /** Resumes a paused player, or lets a preparing one start when prepared. */
    public void play() {
        if (destroyed) {
            return;
        }
        playWhenPrepared = true;
        if (prepared && !playing) {
            startClock();
        }
    }

    /** Pauses playing, or keeps a preparing player from starting when prepared. */
    public void pause() {
        playWhenPrepared = false;
        if (playing) {
            basePosition = getCurrentPosition();
            playing = false;
        }
    }

    /** Stops playing and forgets the prepared source; the stopped listener is told. */
    public void stop() {
        if (destroyed) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        basePosition = getCurrentPosition();
        prepared = false;
        playing = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (stopedListener != null) {
                    stopedListener.onStopped();
                }
            }
        });
    }

    /** Back to idle: no source, position 0, no error. */
    public void reset() {
        if (destroyed) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        dataSource = null;
        prepared = false;
        playing = false;
        basePosition = 0;
        errorCode = 0;
    }

    /** Ends the player: pending callbacks are dropped and later calls do nothing. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        prepared = false;
        playing = false;
        destroyed = true;
    }

    /**
     * Moves the position (negative counts as 0). Before prepare it is only kept for the start;
     * on a prepared player seek complete is reported.
     */
    public void seekTo(int msec) {
        if (destroyed) {
            return;
        }
        basePosition = Math.max(0, msec);
        baseTime = SystemClock.uptimeMillis();
        if (prepared) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (seekCompleteListener != null) {
                        seekCompleteListener.onSeekCompleted();
                    }
                }
            });
        }
    }

    public int getCurrentPosition() {
        if (playing) {
            return basePosition + (int) (SystemClock.uptimeMillis() - baseTime);
        }
        return basePosition;
    }

    /** Unknown, since nothing is decoded: always 0, as for a live stream. */
    public int getDuration() {
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** The code of the last error, 0 when none. */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Key 18003: wall time in ms playing was asked for; key 18004: wall time the first frame was
     * reported. Other keys, or times not reached yet, give defaultValue.
     */
    public double getPropertyDouble(int key, double defaultValue) {
        if (key == PROPERTY_FIRST_PLAY_START && playStartTime >= 0) {
            return playStartTime;
        }
        if (key == PROPERTY_FIRST_RENDER_START && renderStartTime >= 0) {
            return renderStartTime;
        }
        return defaultValue;
    }

    /** Nothing is rendered: the surface isn't kept. */
    public void setVideoSurface(Surface surface) {
    }

    public void releaseVideoSurface() {
    }

    /** Nothing is rendered, so there is nothing to resize. */
    public void setSurfaceChanged() {
    }

    public void setVideoScalingMode(VideoScalingMode mode) {
    }

    private void startClock() {
        baseTime = SystemClock.uptimeMillis();
        playing = true;
    }
}
