/*
 * A plain public holder for an image, a name and a price, all kept as strings.
 */
package com.meltetor.fxxt.fuc.main.entity;

public class ShopRecommentEntity {

    public String img;
    public String name;
    public String price;
}
