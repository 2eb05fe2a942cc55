package com.bridarex.library.View.wheel.model.selector;

/**
 * One choice of a selector list: an id and the text shown for it.
 */
public class Selector {

    /**
     * A list shows only value. The id goes back with the Selector a tap reports.
     */
    private int id;
    private String value;

    public Selector(int id, String value) {
        this.id = id;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
