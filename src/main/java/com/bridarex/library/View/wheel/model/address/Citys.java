package com.bridarex.library.View.wheel.model.address;

import java.util.List;

/**
 * A city of a province, with its administrative code and its districts.
 */
public class Citys {

    private String name;
    private String code;
    /**
     * Filled by Gson, so areas and the other field names are the json keys.
     */
    private List<Areas> areas;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<Areas> getAreas() {
        return areas;
    }
}
