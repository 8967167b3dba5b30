/*
 * One list record in which every field is a string except status, an int that callers can switch
 * on. donetime may arrive empty, as in the sample.
 */
package com.meltetor.fxxt.fuc.user.entity;

public class GQGMRecordItems {
    /**
     * id : 1460
     * tid : 1
     * num : 50
     * gqsz : 3000.00
     * price : 0.00
     * pay_type : 0
     * ordersn : 2020022403090410483
     * status : 1
     * donetime :
     * addtime : 1582513744
     */

    public String id;
    public String uid;
    public String tid;
    public String num;
    public String gqsz;
    public String price;
    public String pay_type;
    public String ordersn;
    public int status;
    public String realname;
    public String mobile;
    public String donetime;
    public String addtime;
}
