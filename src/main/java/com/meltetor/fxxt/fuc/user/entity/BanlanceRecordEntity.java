package com.meltetor.fxxt.fuc.user.entity;

public class BanlanceRecordEntity {
    /**
     * id : 100495
     * credit : 0.00
     * ydw : 20000.00
     * gold : 0.00
     * gqjf : 0.00
     * dsf : 0.00
     * remark : 积分兑换益点王 -20000.00
     * addtime : 1581312914
     */

    public String id;
    public String uid;
    /**
     * Amounts are float, which keeps about seven significant digits. 20000.00 is exact, but larger
     * sums can lose cents.
     */
    public float credit;
    public float ydw;
    public float gold;
    public float gqjf;
    public float dsf;
    public String remark;
    public String addtime;
}
