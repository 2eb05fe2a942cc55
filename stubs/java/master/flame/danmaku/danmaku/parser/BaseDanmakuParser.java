/*
 * Stand-in for the danmaku renderer's parser base, which can't be had here. Subclasses give the
 * initial items in parse(); DanmakuView reads them once, through getDanmakus(), in prepare().
 */
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDanmakus;

public abstract class BaseDanmakuParser {

    protected abstract IDanmakus parse();

    public IDanmakus getDanmakus() {
        // Runs parse() again on every call, unlike the library's parser, which keeps the first
        // result and returns it after that.
        return parse();
    }
}
