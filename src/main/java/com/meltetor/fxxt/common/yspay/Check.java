/*
 * Holds payment request values as public strings with no checks or defaults, so each field stays
 * null until a caller sets it.
 */
package com.meltetor.fxxt.common.yspay;

public class Check {
    public String channel;
    public String partnerId;
    public String sellerId;
    public String sellerName;
    public String title;
    public String describe;//描述
    public String timeStamp;
    public String prince;
    public String currency;
    public String return_url;
    public String notify_url;
    public String timeout_express;
}
