/*
 * Describes one goods detail response: code and message at the top, and a data part that groups
 * the goods info, its picture list, its spec groups with their items, and its option variants with
 * their own prices and stock. DetailsFragment receives the data part through a Result wrapper and
 * loads info.content as HTML in a WebView. Every nested type is Serializable but the outer
 * envelope is not, so only the data part can go through Java serialization.
 */
package com.meltetor.fxxt.fuc.shopmall.entity;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailEntity {

    public int code;
    public DataBean data;
    public String message;

    public static class DataBean implements Serializable {

        public InfoBean info;
        public List<PiclistBean> piclist;
        public List<SpecsBean> specs;
        public List<OptionsBean> options;

        public static class InfoBean implements Serializable {

            /**
             * Most fields are strings; only the prices, total, viewcount, pcate, timelast and
             * issendfree are numeric, so the other values need parsing before arithmetic.
             */
            public String totalcnf;
            public String title;
            public String description;
            /**
             * DetailsFragment appends this to an image width style and loads the result as HTML;
             * if it were null the page would show the text null, because string concatenation
             * turns null into that word.
             */
            public String content;
            public double productprice;
            public String credit;
            public double marketprice;
            public int total;
            public String createtime;
            public String weight;
            public String sales;
            public int viewcount;
            public String status;
            public String thumb;
            public String ishot;
            public String ccate;
            public String isrecommand;
            public String isfirst;
            public String istime;
            public int pcate;
            public String timelaststr;
            public String timestart;
            public String timeend;
            public int timelast;
            public String id;
            public String hasoption;
            public String isnew;
            public String deleted;
            public String remark;
            public int issendfree;
            public String isdiscount;
            public String mid;
            public String displayorder;
            public String isjingping;
            public String productsn;
            public String type;
            public String goodssn;
        }

        /**
         * Each picture entry carries only an attachment string.
         */
        public static class PiclistBean implements Serializable {

            public String attachment;
        }

        /**
         * One spec group, whose items list holds the individual values offered for it.
         */
        public static class SpecsBean implements Serializable {

            public String id;
            public String goodsid;
            public String title;
            public String description;
            public String displayorder;
            public String displaytype;
            public List<String> content;
            public List<ItemsBean> items;
            public static class ItemsBean implements Serializable {
                /**
                 * Starts false on every new item, so no item is marked selected until code sets
                 * it.
                 */
                public boolean isSelect = false;
                public String id;
                public String specid;
                public String title;
                public String thumb;
                public String show;
                public String displayorder;
            }
        }

        /**
         * One purchasable variant with its own prices and int stock; specs is a single string
         * rather than a list.
         */
        public static class OptionsBean implements Serializable {

            public String id;
            public String title;
            public String thumb;
            public double productprice;
            public double marketprice;
            public int stock;
            public String weight;
            public String specs;
        }
    }
}
