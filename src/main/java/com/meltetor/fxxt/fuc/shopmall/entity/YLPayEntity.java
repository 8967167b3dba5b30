package com.meltetor.fxxt.fuc.shopmall.entity;

/**
 * Reply of act=pay (and equity buys) for UnionPay: tn is the transaction number handed to
 * UPPayAssistEx.startPay.
 */
public class YLPayEntity {
    public String tn;
}
