/*
 * Holds one public title_name string, which the single constructor sets.
 */
package com.meltetor.fxxt.fuc.user.entity;

public class AfterSalesServiceEntiyt {
    public AfterSalesServiceEntiyt(String title_name) {
        this.title_name = title_name;
    }

    /**
     * title_name : 售后记录
     */


    public String title_name;
}
