/*
 * Pairs a setname string with an int set_img, and both are set through the constructor.
 */
package com.meltetor.fxxt.fuc.user.entity;

public class SetintEntity {
    public SetintEntity(String setname, int set_img) {
        this.setname = setname;
        this.set_img = set_img;
    }

    /**
     * setname : 当前版本
     */

    public String setname;
    public int set_img;
}
