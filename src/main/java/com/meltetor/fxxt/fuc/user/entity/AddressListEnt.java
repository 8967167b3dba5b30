/*
 * Serializable response holding an int code, a message and a list of DataBean entries. Each entry
 * carries an id, openid, province, city, area, address, realname, mobile, an int isdefault and a
 * deleted string.
 */
package com.meltetor.fxxt.fuc.user.entity;

import java.io.Serializable;
import java.util.List;

public class AddressListEnt implements Serializable {

    /**
     * code : 1
     * message : 查询数据成功
     */

    public int code;
    public String message;
    public List<DataBean> data;

    /**
     * isdefault is the only int field, e.g. 3 in the sample, and every other field stays a string.
     */
    public static class DataBean implements Serializable {
        /**
         * id : 32
         * province : 1
         * city : 1
         * area : 1
         * isdefault : 3
         * deleted : 0
         */

        public String id;
        public String openid;
        public String province;
        public String city;
        public String area;
        public String address;
        public String realname;
        public String mobile;
        public int isdefault;
        public String deleted;
    }
}
