/*
 * A plain data holder with public title, link and createtime strings and no behaviour.
 */
package com.meltetor.fxxt.fuc.main.entity;

public class PublicEntity {

    public String title;
    public String link;
    public String createtime;
}
