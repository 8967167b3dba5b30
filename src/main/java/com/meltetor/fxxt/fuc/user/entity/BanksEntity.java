/*
 * Serializable flat record of string fields with no logic, covering holder details plus
 * bank_province, bank_city and bank names.
 */
package com.meltetor.fxxt.fuc.user.entity;

import java.io.Serializable;

public class BanksEntity implements Serializable {

    /**
     * id : 1
     * bank_province : 广东省
     * bank_city : 广州市
     * bank : 广发银行
     */

    public String id;
    public String uid;
    public String name;
    public String number;
    public String phone;
    public String bank_province;
    public String bank_city;
    public String bank;
}
