/*
 * Two-field value, with num as an int and price as a string.
 */
package com.meltetor.fxxt.fuc.user.entity;

public class GQCenterEntity {

    /**
     * num : 9
     * price : 6666
     */

    public int num;
    public String price;
}
