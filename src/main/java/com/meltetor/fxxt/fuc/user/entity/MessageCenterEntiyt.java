/*
 * Response with an int code, a message and a list of DataBean entries. Each entry pairs a message
 * string with a long addtime.
 */
package com.meltetor.fxxt.fuc.user.entity;

import java.util.List;

public class MessageCenterEntiyt {

    /**
     * code : 0
     * message : string
     * data : [{"message":"string","addtime":0}]
     */

    public int code;
    public String message;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * message : string
         * addtime : 0
         */

        public String message;
        public long addtime;
    }
}
