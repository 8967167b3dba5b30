package com.meltetor.fxxt.fuc.user.entity;

/**
 * A recharge amount choice, local only: id is its place in the list, money the amount text.
 */
public class RechargeEntity {
    public int id;
    public String money;

    public RechargeEntity(int id, String money) {
        this.id = id;
        this.money = money;
    }
}
