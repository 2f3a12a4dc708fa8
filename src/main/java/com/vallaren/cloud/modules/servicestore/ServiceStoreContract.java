/*
 * Pairs the map-side view used in list mode (View2) with the presenter it reports to:
 * ServiceSiteMapPresenter implements View2 and sends marker clicks and location moves back through
 * Presenter.
 */
package com.vallaren.cloud.modules.servicestore;

import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.map.ShowMapContract;

import java.util.List;

/**
 * 服务网点，顶级mvp contract
 */
public interface ServiceStoreContract {
    
    //列表模式下对MapView的操作
    interface View2 extends ShowMapContract.ShowMapView {

        /**
         * 显示门店在地图上的位置
         * @param selectedBranch
         */
        void showSelectedBranch(BranchesListBean selectedBranch);

        /**
         * Takes the markers for the given branches off the map by branch id; ids without a marker
         * are skipped.
         */
        void removeBranchMarkers(List<BranchesListBean> branchesListBeanList);

        /**
         * Moves the user's own location marker, or creates it if there is none.
         */
        void updateUserLocationMarker();

        /**
         * 显示列表上门店在定位地图上的位置
         * @param branchesListBeanList
         * @param selectPosition 要选中的是第几个,小于0代表都不选中
         * @param moveToSelectedWebDot 移动地图到选中地方
         */
        void showBranchMarkers(List<BranchesListBean> branchesListBeanList, int selectPosition, boolean moveToSelectedWebDot);


        /**
         * Forgets all tracked markers and the selection, then clears the map.
         */
        void clearMarkers();


    }

    /**
     * Callbacks from the map presenter; onMarkerClicked may receive null when the clicked marker
     * carries no branch.
     */
    interface Presenter extends ShowMapContract.MapViewBase {

        /**
         * 门店在地图上的位置
         * @param branchesListBean
         */
        void onMarkerClicked(BranchesListBean branchesListBean);

        void onLocationMoved(double lat, double lng);
    }


}
