/*
 * Holds a paged order list with a different envelope from the other types here: msg and result
 * strings instead of code and message, and an info object carrying page, count and the orders.
 * Each order has an int order_id, quantity and status as strings, a double goods_price and int
 * order_status, and its own info list of goods with name, price, count, id and image.
 */
package com.meltetor.fxxt.fuc.shopmall.entity;

import java.io.Serializable;
import java.util.List;

public class ShopOrderListEntity implements Serializable {

    public String msg;
    public String result;
    public InfoBeanX info;

    public static class InfoBeanX implements Serializable {

        public int page;
        public int count;
        public List<ListBean> list;

        public static class ListBean implements Serializable {

            public int order_id;
            public String order_sn;
            public String quantity;
            public String status;
            public double goods_price;
            public int order_status;
            public List<InfoBean> info;

            public static class InfoBean implements Serializable {

                public String goods_name;
                public double goods_price;
                public int goods_num;
                public int goods_id;
                public String img;
            }
        }
    }
}
