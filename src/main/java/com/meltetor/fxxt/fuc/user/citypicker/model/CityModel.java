/*
 * Holds a city name and a mutable district list; XmlParserHandler fills that list in place through
 * getDistrictList, which returns the live list rather than a copy.
 */
package com.meltetor.fxxt.fuc.user.citypicker.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A city of the region tree, with its districts.
 */
public class CityModel implements Serializable {
    private String name;
    private List<DistrictModel> districtList = new ArrayList<>();

    public CityModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }
}
