/*
 * Pairs an image string with a list of adv banner beans; the constructor stores both references as
 * passed, taking the list first and then the image.
 */
package com.meltetor.fxxt.fuc.main.entity;

import com.meltetor.fxxt.fuc.shopmall.entity.ShopIndexDataEnt;

import java.util.List;

public class ShopBannerEntity {

    public String img;

    public List<ShopIndexDataEnt.DataBean.AdvBean> lp;

    public ShopBannerEntity(List<ShopIndexDataEnt.DataBean.AdvBean> advBeans,String img) {
        this.lp = advBeans;
        this.img = img;
    }
}
