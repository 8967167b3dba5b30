/*
 * Callbacks that deliver the province data of a region query, or a failure message.
 */
package com.meltetor.fxxt.fuc.user.View;

import com.meltetor.fxxt.fuc.user.entity.ProvinceEntity;

/**
 * description : 地区
 */
public interface RegionView {
    void ReturnSuccess(ProvinceEntity data);
    void ReturnFail(String msg);
}
