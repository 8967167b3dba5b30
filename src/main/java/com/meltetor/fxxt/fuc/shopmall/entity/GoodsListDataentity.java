/*
 * Holds a goods list response: code, message and a list of goods rows. Unlike
 * GoodsDetailEntity.InfoBean, almost every field here is a String, including total, pcate,
 * viewcount and issendfree, which the detail type declares as int, so these must be parsed before
 * any arithmetic. Only the two prices are double, and remark is typed Object.
 */
package com.meltetor.fxxt.fuc.shopmall.entity;

import java.util.List;

public class GoodsListDataentity {

    public int code;
    public String message;
    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String title;
        public String thumb;
        public double marketprice;
        public double productprice;
        public String total;
        public String totalcnf;
        public String sales;
        public String goodssn;
        public String productsn;
        public String weight;
        public String createtime;
        public String timestart;
        public String timeend;
        public String description;
        public String content;
        public String status;
        public String ishot;
        public String credit;
        public String displayorder;
        public String isrecommand;
        public String isnew;
        public String type;
        public String isdiscount;
        public String isfirst;
        public String mid;
        public String ccate;
        public String pcate;
        public String hasoption;
        public String deleted;
        public String istime;
        public String viewcount;
        public Object remark;
        public String isjingping;
        public String issendfree;
    }
}
