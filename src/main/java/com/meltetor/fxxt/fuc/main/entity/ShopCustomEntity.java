/*
 * One row of the shop list, with every field public and starting at null or 0. ShopFragment fills
 * type 0 with adv banners and type 1 with a category's title, id and item list.
 */
package com.meltetor.fxxt.fuc.main.entity;

import com.meltetor.fxxt.fuc.shopmall.entity.ShopIndexDataEnt;
import com.meltetor.fxxt.fuc.user.entity.DHSPItems;

import java.util.List;

public class ShopCustomEntity {

    public String title;
    public List<ShopIndexDataEnt.DataBean.AdvBean> mAdvBeanList;
    public List<ShopIndexDataEnt.DataBean.ListBeanX.ListBean> mListBeanXes;
    public int type;
    public String id;
    public int page; //第几页
    public List<DHSPItems> mdhgoods;    //兑换商品
}
