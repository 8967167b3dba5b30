/*
 * Holds a two-level category response: each top-level DataBean carries the same ten string fields
 * as its ChildBean entries plus a child list. Flags such as enabled, deleted and isrecommand are
 * strings, so checks on them compare text rather than booleans.
 */
package com.meltetor.fxxt.fuc.shopmall.entity;

import java.util.List;

public class ListCategoryEntity {

    public int code;
    public String message;
    public List<DataBean> data;

    public static class DataBean {

        public String name;
        public String description;
        public String parentid;
        public String isrecommand;
        public String displayorder;
        public String enabled;
        public String deleted;
        public String id;
        public String thumb;
        public String commission;
        /**
         * ChildBean has no child list of its own, so only two levels are modeled.
         */
        public List<ChildBean> child;

        public static class ChildBean {

            public String name;
            public String description;
            public String parentid;
            public String isrecommand;
            public String displayorder;
            public String enabled;
            public String deleted;
            public String id;
            public String thumb;
            public String commission;
        }
    }
}
