/*
 * Public, mutable pair set at construction: whether the network load succeeded, and an int that
 * tells the favorite case apart from booking.
 */
package com.vallaren.cloud.event;

/**
 * 收藏-取消收藏，预约成功弹框是否显示
 */
public class ServiceAndCollectionDialogEvent {


    public boolean status;//true 网络加载成功 false为网络加载失败
    public int intIsCollectionOrService; //1 收藏  其他 为预约

    public ServiceAndCollectionDialogEvent(boolean status, int intIsCollectionOrService) {
        this.status = status;
        this.intIsCollectionOrService = intIsCollectionOrService;
    }

}
