package com.meltetor.fxxt.fuc.user.entity;

import java.util.List;

public class ProvinceEntity {

    /**
     * result : success
     * msg : 请求成功！
     * info : [{"id":"22","parent_id":"100000","name":"安徽","level":1}]
     */


    public String result;
    public String msg;
    public List<InfoBean> info;

    public static class InfoBean {
        /**
         * id : 22
         * parent_id : 100000
         * name : 安徽
         * level : 1
         */

        public String id;
        public String parent_id;
        public String name;
        public int level;
    }
}
