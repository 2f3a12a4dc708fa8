/*
 * Declares view callbacks that take a coordinate pair or a BranchesListBean, and presenter
 * operations over lists of BranchesListBean plus refresh and clear calls. Both extend the
 * BaseMapViewContract types, and the view is generic over its presenter type.
 */
package com.vallaren.cloud.map;

import com.vallaren.cloud.bean.BranchesListBean;

import java.util.List;

/**
 * 站点地图
 *
 */
public class ServiceSiteMapContract {

    public interface View<T extends Presenter> extends BaseMapViewContract.View<T> {
        /**
         * 按坐标获取站点列表
         */
         void getWebDotPOIList(double lat, double lng);

        /**
         * 选中站点
         */
         void selectPOIMarker(BranchesListBean branchesListBean);
    }

    /**
     * mvp中为Presenter接口，此层为大管家逻辑层
     *
     */
    public interface Presenter extends BaseMapViewContract.Presenter {
        /**
         * 显示点
         */
         void showBranches(List<BranchesListBean> branchesBeans, int distance, boolean center);

        void selectBranch(BranchesListBean branch);

        void setBranches(List<BranchesListBean> branchesBeans);

        void refreshMap();

        void clearMarkers();
    }

}
