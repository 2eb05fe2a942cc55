/*
 * Stand-in for the danmaku renderer's item, which can't be had here. It holds what the app sets
 * (text, padding, text size and colour, the time it appears) for DanmakuView to draw plainly.
 */
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    /** Scrolls from right to left. */
    public static final int TYPE_SCROLL_RL = 1;

    public CharSequence text;
    public int padding;
    public float textSize;
    public int textColor;

    private long time;

    /** The view time, in ms, at which the item appears. */
    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
