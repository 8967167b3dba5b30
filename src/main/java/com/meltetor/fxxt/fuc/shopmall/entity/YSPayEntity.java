/*
 * Holds a flat set of string parameters such as method, notify and return URLs, seller and partner
 * ids, pay mode, charset, version, sign, trade number, amount and timeout. Every field,
 * total_amount included, is a String.
 */
package com.meltetor.fxxt.fuc.shopmall.entity;

public class YSPayEntity {
    public String timestamp;
    public String method;
    public String notify_url;
    public String return_url;
    public String seller_id;
    public String pay_mode;
    public String business_code;
    public String charset;
    public String url;
    public String version;
    public String partner_id;
    public String sign;
    public String sign_type;
    public String subject;
    public String out_trade_no;
    public String total_amount;
    public String seller_name;
    public String bank_type;
    public String timeout_express;
}
