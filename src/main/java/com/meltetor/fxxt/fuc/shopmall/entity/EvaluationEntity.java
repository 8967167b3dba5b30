/*
 * Holds a response whose data is a list of goods rows, each with id, thumbnail, title, count,
 * price and order id, and both levels are Serializable.
 */
package com.meltetor.fxxt.fuc.shopmall.entity;

import java.io.Serializable;
import java.util.List;

public class EvaluationEntity implements Serializable {

    public int code;
    public String message;
    public List<DataBean> data;

    public static class DataBean implements Serializable {

        public String goodsid;
        public String thumb;
        public String title;
        /**
         * Typed as Object, so code reading it must check its runtime type first.
         */
        public Object optionname;
        public int total;
        public double price;
        public String orderid;
    }
}
