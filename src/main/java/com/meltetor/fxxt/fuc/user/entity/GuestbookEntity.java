/*
 * Serializable response with an int code, a message and a list of DataBean entries. Each entry has
 * an id, openid, a long addtime, message text and a status string.
 */
package com.meltetor.fxxt.fuc.user.entity;

import java.io.Serializable;
import java.util.List;

public class GuestbookEntity implements Serializable {


    /**
     * code : 1
     * message : 分类列表
     */

    public int code;
    public String message;
    public List<DataBean> data;

    /**
     * rtime and rmessage are typed Object because the sample shows them as null. addtime is a
     * long, e.g. 1578386004.
     */
    public static class DataBean implements Serializable {
        /**
         * id : 7
         * addtime : 1578386004
         * message : 牛逼
         * rtime : null
         * rmessage : null
         * status : 2
         */

        public String id;
        public String openid;
        public long addtime;
        public String message;
        public Object rtime;
        public Object rmessage;
        public String status;
    }
}
