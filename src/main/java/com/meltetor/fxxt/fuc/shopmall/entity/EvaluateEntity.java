/*
 * Pairs a name with a dex string, both set once through the constructor.
 */
package com.meltetor.fxxt.fuc.shopmall.entity;

//评价标签
public class EvaluateEntity {
    public String name;
    public String dex;

    public EvaluateEntity(String name, String dex) {
        this.name = name;
        this.dex = dex;
    }
}
