package com.zalsalin.always.wxliving.bean.respond;

import java.util.List;

/**
 * The most searched words (getHotSearch, getHotNew).
 */
public class HotSearchBean {

    /**
     * Words only, with no search counts next to them.
     */
    private List<String> datas;

    public List<String> getDatas() {
        return datas;
    }
}
