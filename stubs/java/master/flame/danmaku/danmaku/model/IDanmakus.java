/*
 * Stand-in for the danmaku renderer's item collection type, which can't be had here. Only adding
 * and listing items, which DanmakuView needs.
 */
package master.flame.danmaku.danmaku.model;

import java.util.List;

public interface IDanmakus {

    void addItem(BaseDanmaku item);

    /** The items in the order added. */
    List<BaseDanmaku> getItems();
}
