/*
 * Stand-in for the danmaku renderer's timer, which can't be had here. It only holds the view's
 * current time in milliseconds since DanmakuView.start().
 */
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    public long currMillisecond;
}
