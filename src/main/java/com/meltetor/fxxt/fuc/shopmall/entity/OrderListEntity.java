/*
 * Holds an order list response: each order row carries price, goodsprice and dispatchprice as
 * doubles, int status and paytype codes, the shipping address split into province, city, area,
 * street and contact fields, a dispatch reference, and the goods lines with quantity and market
 * price. Every level is Serializable, so a whole order can go through Java serialization as one
 * object.
 */
package com.meltetor.fxxt.fuc.shopmall.entity;

import java.io.Serializable;
import java.util.List;

public class OrderListEntity implements Serializable {

    public int code;
    public String message;
    public List<DataBean> data;

    public static class DataBean implements Serializable {

        public String id;
        public String ordersn;
        public double price;
        public String openid;
        public double dispatchprice;
        /**
         * Plain int codes whose meanings are not defined in this type.
         */
        public int status;
        public int paytype;
        public String sendtype;
        public String expresscom;
        public String expresssn;
        public String express;
        public double goodsprice;
        public DispatchBean dispatch;
        public String addressid;
        public String address_province;
        public String address_city;
        public String address_area;
        public String address_address;
        public String address_realname;
        public String address_mobile;
        public String updatetime;
        public String remark;
        /**
         * createtime is a long while updatetime is a String, so the two times need different
         * handling.
         */
        public long createtime;
        public String paytypecode;
        public String paytypename;
        public String dispatchexpress;
        public String mid;
        public String credit;
        public String transid;
        public String is_tx;
        /**
         * Typed Object, so its runtime type must be checked before it is used as a number.
         */
        public Object total;
        public String rsreson;
        public String isrest;
        public List<GoodsBean> goods;

        public static class DispatchBean implements Serializable {

            public String id;
            public String dispatchname;
        }

        public static class GoodsBean implements Serializable {

            public String id;
            public String title;
            public String thumb;
            public String optionid;
            public int total;
            public double marketprice;
        }
    }
}
