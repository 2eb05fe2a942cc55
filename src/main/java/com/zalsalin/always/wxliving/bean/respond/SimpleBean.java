package com.zalsalin.always.wxliving.bean.respond;

/**
 * Plain answer: status (1 = success) and msg; binary_to_file also gives imgpath, the stored
 * file's path under the uploads folder.
 */
public class SimpleBean {

    private int status;
    private String msg;
    /**
     * Only binary_to_file's answer fills it; in other answers expect it empty or null.
     */
    private String imgpath;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getImgpath() {
        return imgpath;
    }
}
