/*
 * Stand-in for the danmaku renderer's view, which can't be had here. It keeps the items it is given
 * (the parser's, then each addDanmaku) and, once started, draws each one plainly: its text moves
 * from the right edge to the left over SCROLL_DURATION ms from its time, each item on the row
 * below the one before, back to the top when the view is full, until it is released.
 * No drawing cache, no hardware layer, no collision handling, no styles beyond size and colour.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import java.util.List;

public class DanmakuView extends View {
    /** How long an item takes to cross the view, in ms. */
    private static final long SCROLL_DURATION = 4000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer timer = new DanmakuTimer();
    private final IDanmakus danmakus = new Danmakus();
    private DrawHandler.Callback callback;
    private boolean started;
    private long startTime;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** There is no drawing cache to turn on or off. */
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /** Takes the parser's items (the context holds no settings) and then tells the callback prepared() on the main thread. */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        IDanmakus parsed = parser.getDanmakus();
        if (parsed != null) {
            for (BaseDanmaku item : parsed.getItems()) {
                danmakus.addItem(item);
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    /** Starts the view's clock at 0 and drawing. */
    public void start() {
        started = true;
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    /** Milliseconds since start(), 0 before it. */
    public long getCurrentTime() {
        return started ? SystemClock.uptimeMillis() - startTime : 0;
    }

    /** Stops drawing and the clock, and drops a prepared() not yet told. */
    public void release() {
        started = false;
        handler.removeCallbacksAndMessages(null);
        invalidate();
    }

    public void addDanmaku(BaseDanmaku item) {
        danmakus.addItem(item);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started) {
            return;
        }
        long now = getCurrentTime();
        if (callback != null) {
            callback.updateTimer(timer);
        }
        List<BaseDanmaku> items = danmakus.getItems();
        boolean moving = false;
        float y = 0;
        for (BaseDanmaku item : items) {
            long elapsed = now - item.getTime();
            if (item.text == null || elapsed < 0 || elapsed >= SCROLL_DURATION) {
                continue;
            }
            moving = true;
            paint.setTextSize(item.textSize);
            paint.setColor(item.textColor);
            String text = item.text.toString();
            float lineHeight = item.textSize + 2 * item.padding;
            if (y + lineHeight > getHeight()) {
                y = 0;
            }
            float width = paint.measureText(text) + 2 * item.padding;
            float x = getWidth() - (getWidth() + width) * elapsed / SCROLL_DURATION;
            canvas.drawText(text, x + item.padding, y + item.padding + item.textSize, paint);
            y += lineHeight;
        }
        if (moving) {
            invalidate();
        }
    }
}
