/*
 * Stand-in for the danmaku renderer's timer, which can't be had here. The app's callback is
 * handed it on each frame and reads nothing of it.
 */
package master.flame.danmaku.danmaku.model;

/**
 * Holds no time, unlike the library's timer, which carries the current time in currMillisecond.
 */
public class DanmakuTimer {
}
