/*
 * Holds a response envelope with an int code and a message, plus a data part carrying order
 * numbers, price and openid.
 */
package com.meltetor.fxxt.fuc.shopmall.entity;

public class BalancePaymentEntity {

    public int code;
    public DataBean data;
    public String message;

    public static class DataBean {

        public String ordersn;
        public String orderid;
        public double price;
        public String openid;
    }
}
