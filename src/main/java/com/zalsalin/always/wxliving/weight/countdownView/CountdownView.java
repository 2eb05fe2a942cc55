package com.zalsalin.always.wxliving.weight.countdownView;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Text showing the time left until a moment, as "d天 HH:mm:ss" ("HH:mm:ss" under a day). It counts
 * down once a second on the main thread and tells its listener when it reaches zero.
 */
public class CountdownView extends TextView {

    private CountDownTimer timer;
    private OnCountdownEndListener onCountdownEndListener;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts counting down from ms milliseconds, replacing any running count. Zero or less ends at
     * once. Must be called on the main thread.
     */
    public void start(long ms) {
        // Cancelling first keeps one timer at most, so an earlier count can neither tick over this
        // one nor call the listener later.
        stop();
        // Here the listener runs before start returns, not on a later tick.
        if (ms <= 0) {
            showTime(0);
            end();
            return;
        }
        showTime(ms);
        // CountDownTimer posts to the looper of the thread that starts it, hence the main-thread
        // rule above.
        timer = new CountDownTimer(ms, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Cleared first, so a stop() after the end finds nothing to cancel.
                timer = null;
                showTime(0);
                end();
            }
        };
        timer.start();
    }

    /**
     * Stops the count without telling the listener.
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void setOnCountdownEndListener(OnCountdownEndListener onCountdownEndListener) {
        this.onCountdownEndListener = onCountdownEndListener;
    }

    private void end() {
        if (onCountdownEndListener != null) {
            onCountdownEndListener.onEnd(this);
        }
    }

    /**
     * Seconds are rounded up, so the text reaches 00:00:00 only at the end.
     */
    private void showTime(long ms) {
        // For example, 1 ms and 1000 ms both show 00:00:01, and 1001 ms shows 00:00:02; 90061000
        // ms is 90061 s and shows 1天 01:01:01.
        long seconds = (ms + 999) / 1000;
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        // Locale.US keeps the digits ASCII whatever the device language; hours stay below 24
        // because whole days are taken out above.
        String time = String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        setText(days > 0 ? days + "天 " + time : time);
    }

    /**
     * A view that left its window (its screen closed) stops counting, so the listener never runs
     * for a closed screen.
     */
    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }
}
