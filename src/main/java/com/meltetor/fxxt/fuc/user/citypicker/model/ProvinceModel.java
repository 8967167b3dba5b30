package com.meltetor.fxxt.fuc.user.citypicker.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A province of the bundled region tree, with its cities. Serializable, because the whole tree
 * travels to RegionsListActivity as an intent extra.
 */
public class ProvinceModel implements Serializable {
    private String name;
    private List<CityModel> cityList = new ArrayList<>();

    public ProvinceModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }
}
