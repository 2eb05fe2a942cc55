package com.bridarex.library.View.wheel.model.address;

/**
 * A district of a city, with its administrative code.
 */
public class Areas {

    /**
     * Filled by Gson, so the field names are the json keys.
     */
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
