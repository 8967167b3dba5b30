/*
 * Holds a cart response: each DataBean is one cart row with goods id, quantity, unit market price,
 * chosen option id, row totalprice and a nested GoodsBean snapshot of title, thumbnail, price,
 * total and option name. GoodsSpecEntity groups lists of these rows under a title.
 */
package com.meltetor.fxxt.fuc.shopmall.entity;

import java.io.Serializable;
import java.util.List;

public class ShopCarModel implements Serializable {

    public int code;
    public String message;
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        /**
         * Starts true on every new row, so each cart row begins checked until code clears it.
         */
        public boolean chIsCheck = true;
        public String id;
        public String goodsid;
        public int total;
        public double marketprice;
        public String optionid;
        /**
         * Row total as a double, kept next to the unit marketprice and total quantity.
         */
        public double totalprice;
        public String session_id;
        public String goodstype;
        public GoodsBean goods;

        public static class GoodsBean implements Serializable {

            public String title;
            public String thumb;
            public double marketprice;
            public int total;
            public String optionname;
        }
    }

}
