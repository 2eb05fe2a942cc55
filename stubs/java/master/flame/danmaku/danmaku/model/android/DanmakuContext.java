/*
 * Stand-in for the danmaku renderer's settings object, which can't be had here. It holds no
 * settings, only the factory that makes items.
 */
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuContext {
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public static class DanmakuFactory {

        /** A new item of the type, or null for a type other than right-to-left scrolling. */
        public BaseDanmaku createDanmaku(int type) {
            if (type != BaseDanmaku.TYPE_SCROLL_RL) {
                return null;
            }
            return new BaseDanmaku();
        }
    }
}
