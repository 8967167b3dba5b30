/*
 * Record held entirely as strings, including amounts such as fee 0.80 and the long numeric
 * order_sn, so nothing needs numeric parsing.
 */
package com.meltetor.fxxt.fuc.user.entity;

public class SFentity {

    /**
     * id : 9
     * order_sn : 2018112210424859741542854568
     * sf : 金币购买:0.10
     * tmp : 8.00
     * fee : 0.80
     * f_fee : 0.80
     * addtime : 1542854568
     */

    public String id;
    public String uid;
    public String order_sn;
    public String sf;
    public String tmp;
    public String fee;
    public String f_fee;
    public String addtime;
}
