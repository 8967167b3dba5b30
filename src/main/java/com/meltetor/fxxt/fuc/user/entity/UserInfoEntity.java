/*
 * Response with an int code, a message and one DataBean holding the account's profile and balance
 * values. Unlike the list entities, data here is a single object, so a missing data value leaves
 * the field null.
 */
package com.meltetor.fxxt.fuc.user.entity;

public class UserInfoEntity {


    /**
     * code : 1
     * message : 操作成功
     */

    public int code;
    public String message;
    public DataBean data;

    /**
     * Most numeric values are floats, e.g. gqjz 398071.9800 and credit 1044.00. gender is an int,
     * while tx, level and pid stay strings. A float keeps about seven significant digits, so large
     * amounts parsed into these fields may not keep every decimal shown in the sample.
     */
    public static class DataBean {
        /**
         * id : 542
         * createtime : 1560997988
         * istemplate : 0
         * bank : 广发银行
         * level : 0
         * gender : 1
         * credit : 1044.00
         * status : 1
         * level_name : 普通会员
         * sy_total : 3205.0000
         * sy_sy : 3204.0000
         * sy_hd : 1.0000
         * follow : 13.0000
         * ydw : 1256.00
         * gqjz : 398071.9800
         * equity : 1.0000
         * gold : 1.00
         * tx : 320.5000
         * tx_total : 2885.0000
         * state : 0
         * pid : 156
         * team_num : 0.0000
         * team_1 : 0|0
         * team_2 : 0|0
         * team_3 : 0|0
         * gongpai_num : 0.0000
         * gqjf : 10000.00
         * gqsz : 10000.00
         */

        public String id;
        public String openid;
        public String createtime;
        public String pwd;
        /**
         * istemplate, status and state are floats even though the samples show whole numbers such
         * as 0 and 1, so comparisons against them are float comparisons, e.g. state == 0f.
         */
        public float istemplate;
        public String mobile;
        public String sfz;
        public String bank;
        public String bank_name;
        public String level;
        public int gender;
        public float credit;
        public String weixin;
        public String alipay;
        public float status;
        public String realname;
        public String level_name;
        public float sy_total;
        public float sy_sy;
        public float sy_hd;
        public float follow;
        public float ydw;
        public float gqjz;
        public float equity;
        public float gold;
        public String tx;
        public float tx_total;
        public float state;
        public String pid;
        public String email;
        public float team_num;
        /**
         * team_1 to team_3 stay strings because each holds two values joined by a bar, as in 0|0,
         * which no numeric field could hold.
         */
        public String team_1;
        public String team_2;
        public String team_3;
        public float gongpai_num;
        public float gqjf;
        public float gqsz;
    }
}
