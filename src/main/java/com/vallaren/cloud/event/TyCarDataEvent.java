/*
 * Pairs a TyCarParam with a status code and exposes both through getters and setters; the fields
 * are package-private, so code in the same package can also change them directly.
 */
package com.vallaren.cloud.event;

import com.vallaren.cloud.bean.TyCarParam;

/**
 * Desc 图雅诺车辆数据实体
 */
public class TyCarDataEvent {

    TyCarParam tyCarParam;
    int status;  //状态  0 失败 1 成功   2 空数据

    public TyCarDataEvent(TyCarParam tyCarParam, int status) {
        this.tyCarParam = tyCarParam;
        this.status = status;
    }

    public TyCarParam getTyCarParam() {
        return tyCarParam;
    }

    public void setTyCarParam(TyCarParam tyCarParam) {
        this.tyCarParam = tyCarParam;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
