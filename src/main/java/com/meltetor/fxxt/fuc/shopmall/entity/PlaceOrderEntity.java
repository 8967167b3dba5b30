/*
 * Holds the response used when preparing an order: an order-level totalprice, the goods lines with
 * per-line totals and chosen options, the dispatch methods with their pricing fields and a local
 * selection flag, and the available payment methods. Most goods fields are strings, while prices,
 * per-line totals and total are numeric.
 */
package com.meltetor.fxxt.fuc.shopmall.entity;

import java.util.List;

public class PlaceOrderEntity {

    public int code;
    public DataBean data;
    public String message;

    public static class DataBean {

        /**
         * Total for the whole order, kept apart from each AllgoodsBean.totalprice line total.
         */
        public double totalprice;
        public List<AllgoodsBean> allgoods;
        public List<DispatchBean> dispatch;
        public List<PaymentsBean> payments;

        /**
         * A saved address row: recipient name, mobile, province, city, area, street address, and
         * isdefault and deleted flags as strings.
         */
        public static class DefaultAddressBean {

            public String id;
            public String openid;
            public String realname;
            public String mobile;
            public String province;
            public String city;
            public String area;
            public String address;
            public String isdefault;
            public String deleted;
        }

        public static class AllgoodsBean {

            public String id;
            public String title;
            public String thumb;
            public double marketprice;
            public double productprice;
            /**
             * An int here, while GoodsListDataentity holds total as a String.
             */
            public int total;
            public String totalcnf;
            public String sales;
            public String stock;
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
            /**
             * Line total for this goods row, shown next to the option id and name chosen for it.
             */
            public double totalprice;
            public String optionid;
            public String optionname;
            public String remark;
            public String isjingping;
            public String issendfree;
        }

        public static class DispatchBean {

            /**
             * An int id here, while the dispatch id in OrderListEntity is a String.
             */
            public int id;
            public String dispatchname;
            public String displayorder;
            /**
             * First and second price and weight are strings; only price below is numeric, so
             * arithmetic on these needs parsing first.
             */
            public String firstprice;
            public String secondprice;
            public String firstweight;
            public String secondweight;
            public String express;
            /**
             * Starts false on each new instance, so no dispatch method is marked chosen until code
             * sets it.
             */
            public boolean idSelect = false;
            public String provance;
            public String city;
            public String area;
            public String sendtype;
            public String deleted;
            /**
             * Numeric price for this dispatch method as a double.
             */
            public double price;
        }

        /**
         * A payment method offered for the order, given by id, code and name.
         */
        public static class PaymentsBean {

            public String id;
            public String code;
            public String name;
        }
    }
}
