/*
 * Holds a header flag and an int key; the no-argument constructor leaves them at false and zero.
 */
package com.zalsalin.always.wxliving.bean;

public class Values {

    private boolean isHeader;
    private int key;

    public Values(boolean isHeader) {
        this.isHeader = isHeader;
    }

    public Values() {

    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }
}
