/*
 * Groups a titled list of cart rows under one heading, while the nested InfoBean is a separate
 * Serializable pair of a title and a check flag.
 */
package com.meltetor.fxxt.fuc.shopmall.entity;

import java.io.Serializable;
import java.util.List;

public class GoodsSpecEntity {
    public String title_name;
    public List<ShopCarModel.DataBean> info;

    public static class InfoBean implements Serializable{
        public String title_name;
        public boolean chIsCheck = false;
        public InfoBean(String title_name, boolean chIsCheck) {
            this.title_name = title_name;
            this.chIsCheck = chIsCheck;
        }
    }
    /**
     * The list reference is stored as given, so later changes to the caller's list show through
     * here.
     */
    public GoodsSpecEntity(String title_name, List<ShopCarModel.DataBean> info) {
        this.title_name = title_name;
        this.info = info;
    }
}
