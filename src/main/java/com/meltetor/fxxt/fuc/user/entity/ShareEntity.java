/*
 * Holds a title and an int ioc_img that the constructor sets together. The fields are public and
 * also exposed through plain getters and setters, so both routes read and write the same values.
 */
package com.meltetor.fxxt.fuc.user.entity;

public class ShareEntity {
    /**
     * title : 微信
     * ioc_img : 1
     */

    public String title;
    public int ioc_img;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIoc_img() {
        return ioc_img;
    }

    public void setIoc_img(int ioc_img) {
        this.ioc_img = ioc_img;
    }

    public ShareEntity(String title, int ioc_img) {

        this.title = title;
        this.ioc_img = ioc_img;
    }
}
