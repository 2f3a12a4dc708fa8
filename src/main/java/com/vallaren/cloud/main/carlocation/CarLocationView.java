/*
 * Lists what the car-location presenter needs from its screen: the car serial for treasure
 * queries, the events fired when a store, coupon partner or surprise marker is tapped, and showing
 * the treasure entrance. isViewFinished, from ViewFinishedCheck, guards the presenter's network
 * result callbacks.
 */
package com.vallaren.cloud.main.carlocation;

import androidx.annotation.NonNull;

import com.vallaren.cloud.base.ViewFinishedCheck;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.bean.TreasurePointBean;
import com.vallaren.cloud.modules.pocket.bean.BusinessPartnerBean;

public interface CarLocationView extends ViewFinishedCheck {

    /**
     * Sent with the uid and the user's coordinates in each treasure-point request.
     */
    @NonNull
    String getCarSn();

    /**
     * 网点数据回调
     * @param store 网点数据
     */
    void onServiceStoreSelected(BranchesListBean store);

    /**
     * 商家卡券信息
     * @param partner 卡券信息
     */
    void onPartnerCouponSelected(BusinessPartnerBean partner);

    /**
     * 宝箱点击
     */
    void onTreasurePointSelected(TreasurePointBean.UserSurprised p);

    /**
     * Called for every treasure response that reaches a live view, before its data is checked.
     */
    void showTreasureEntrance();
}
