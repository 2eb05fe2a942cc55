/*
 * Stand-in for the danmaku renderer's draw controller, which can't be had here. Only its Callback
 * interface is used by the app; DanmakuView calls it (prepared() after prepare, updateTimer() on
 * each draw; drawingFinished() and danmakuShown() are never called).
 */
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {

    public interface Callback {

        void prepared();

        void updateTimer(DanmakuTimer timer);

        void danmakuShown(BaseDanmaku danmaku);

        void drawingFinished();
    }
}
