package com.meltetor.fxxt.fuc.user.entity;

public class WithdrawItems {
    /**
     * id : 222
     * addtime : 1567129603
     * fee : 87.00
     * remark : 提现
     * state : 1
     */

    public String id;
    public String uid;
    public String addtime;
    public String fee;
    public String remark;
    /**
     * state is read by WithdrawListAct to choose the row label and color.
     */
    public int state; //0 未到账；1 已到账；2 拒绝到账
}
