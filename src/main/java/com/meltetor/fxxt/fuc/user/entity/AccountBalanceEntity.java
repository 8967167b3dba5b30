package com.meltetor.fxxt.fuc.user.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of act=rechargegold read as balance history. type "addgold" is money in, anything else
 * money out; createtime is in Unix seconds.
 */
public class AccountBalanceEntity implements Serializable {

    public int code;
    public String message;
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        /**
         * remark : 充值
         * type : addgold
         * fee : 100.00
         * createtime : 1578386004
         */

        private String remark;
        private String type;
        private String fee;
        private long createtime;

        public String getRemark() {
            return remark;
        }

        public String getType() {
            return type;
        }

        public String getFee() {
            return fee;
        }

        public long getCreatetime() {
            return createtime;
        }
    }
}
