package com.meltetor.fxxt.fuc.user.citypicker.model;

import java.io.Serializable;

/**
 * A district, the leaf of the region tree. zipcode is kept when the asset gives one.
 */
public class DistrictModel implements Serializable {
    private String name;
    private String zipcode;

    public DistrictModel(String name, String zipcode) {
        this.name = name;
        this.zipcode = zipcode;
    }

    public String getName() {
        return name;
    }

    public String getZipcode() {
        return zipcode;
    }
}
