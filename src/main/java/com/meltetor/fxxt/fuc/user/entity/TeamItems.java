/*
 * Flat record of id, mobile, realname and createtime, all kept as strings.
 */
package com.meltetor.fxxt.fuc.user.entity;

public class TeamItems {
    /**
     * id : 1258
     * createtime : 1567064062
     */

    public String id;
    public String mobile;
    public String realname;
    public String createtime;
}
