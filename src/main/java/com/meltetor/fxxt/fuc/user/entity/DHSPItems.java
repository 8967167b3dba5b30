package com.meltetor.fxxt.fuc.user.entity;

public class DHSPItems {
    /**
     * id : 22
     * logo : images/yuewang/ji5.jpg
     * title : 粽子
     * content : <p>散发印发啊</p>
     * gold : 0.00
     * price : 0.01
     * credit_cost : 0.00
     * awardtype : 1
     * endtime : 1565871900
     * amount : 0
     * deleted : 0
     * createtime : 1520650067
     */

    public String id;
    /**
     * Every field is a String, prices included, so values must be parsed before any arithmetic or
     * comparison. In the sample, endtime and createtime are Unix seconds.
     */
    public String logo;
    public String title;
    public String content;
    public String gold;
    public String price;
    public String credit_cost;
    public String awardtype;
    public String endtime;
    public String amount;
    public String deleted;
    public String createtime;
}
