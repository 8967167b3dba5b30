/*
 * Flat account record that holds a token, openid, pwd, contact and profile fields, balances and
 * bank details. Every field is a String except pid, which is typed Object so it accepts any JSON
 * value. Numeric values such as credit 8070.00 are kept as text, so callers must parse them before
 * doing arithmetic.
 */
package com.meltetor.fxxt.fuc.user.entity;

public class LoginEntity {

    /**
     * createtime : 1503281793
     * gender : 1
     * id : 100510
     * pid : 0
     * status : 1
     * yj : 1
     * level : 4080
     * is_dl : 0
     * credit : 8070.00
     * istemplate : 3
     * follow : 0
     * gold : 0.00
     * tx : 0.00
     * tx_gold : 0.00
     * state : 1
     * bank : 中国银行
     */

    public String token;
    public String openid;
    public String createtime;
    public String pwd;
    public String mobile;
    public String realname;
    public String gender;
    public String id;
    public Object pid;
    public String status;
    public String yj;
    public String level;
    public String is_dl;
    public String credit;
    public String istemplate;
    public String follow;
    public String gold;
    public String tx;
    public String tx_gold;
    public String state;
    public String email;
    public String bank;
    public String bank_number;
}
