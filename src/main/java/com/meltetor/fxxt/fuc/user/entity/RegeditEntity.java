/*
 * Response whose data is a single DataBean rather than a list. The sample's newcode key has no
 * matching field in this class.
 */
package com.meltetor.fxxt.fuc.user.entity;

public class RegeditEntity {

    /**
     * code : 1
     * message : 注册成功
     * newcode : 1
     */

    public int code;
    public String message;
    public DataBean data;

    /**
     * createtime, istemplate and status are ints here, while the other entities in this package
     * keep such values as strings.
     */
    public static class DataBean {
        /**
         * createtime : 1597892201
         * istemplate : 0
         * status : 1
         */

        public String openid;
        public int createtime;
        public String mobile;
        public int istemplate;
        public int status;
        public String token;
        public String pwd;
    }
}
