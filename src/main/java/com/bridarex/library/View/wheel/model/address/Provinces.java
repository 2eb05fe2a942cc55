package com.bridarex.library.View.wheel.model.address;

import java.util.List;

/**
 * A province, with its administrative code and its cities.
 */
public class Provinces {

    private String name;
    private String code;
    /**
     * Filled by Gson, so citys and the other field names are the json keys.
     */
    private List<Citys> citys;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<Citys> getCitys() {
        return citys;
    }
}
