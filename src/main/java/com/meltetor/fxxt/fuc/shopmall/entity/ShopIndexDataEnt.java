/*
 * Holds the parsed reply of the shop home page: a code and message, then data with a list of
 * banner images and a list of sections, each section carrying its own list of goods. Every nested
 * class is Serializable, so the whole tree can go into a Bundle or Intent. The nested fields are
 * private with getters only, and nothing in these classes sets them.
 */
package com.meltetor.fxxt.fuc.shopmall.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of act=index, the shop home page: adv is the banner, list the sections, each with its
 * goods. The prices are numeric text.
 */
public class ShopIndexDataEnt implements Serializable {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean implements Serializable {

        /**
         * Either list is null unless something fills it; no getter substitutes an empty list, so
         * callers must check before iterating.
         */
        private List<AdvBean> adv;
        private List<ListBeanX> list;

        public List<AdvBean> getAdv() {
            return adv;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public static class AdvBean implements Serializable {
            /**
             * thumb : http://shop.example/images/banner1.jpg
             */

            private String thumb;

            public String getThumb() {
                return thumb;
            }
        }

        /**
         * A section of the home page: id and name label the group, and its own list holds the
         * goods shown under it, using a different bean from the outer list.
         */
        public static class ListBeanX implements Serializable {
            /**
             * id : 4
             * name : 积分兑换
             */

            private String id;
            private String name;
            private List<ListBean> list;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean implements Serializable {
                /**
                 * id : 12
                 * title : 商品
                 * thumb : http://shop.example/images/goods12.jpg
                 * marketprice : 99.00
                 * productprice : 128.00
                 */

                private String id;
                private String title;
                private String thumb;
                /**
                 * Both prices are kept as text, as in the sample values 99.00 and 128.00, so any
                 * arithmetic or comparison has to parse them first; nothing here checks that they
                 * are numeric.
                 */
                private String marketprice;
                private String productprice;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getThumb() {
                    return thumb;
                }

                public String getMarketprice() {
                    return marketprice;
                }

                public String getProductprice() {
                    return productprice;
                }
            }
        }
    }
}
