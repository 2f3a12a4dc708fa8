package com.vallaren.cloud.niustatus.fragment;

import android.os.Bundle;

import com.vallaren.cloud.base.BasePresenter;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.bean.CarStatusDataBean;
import com.vallaren.cloud.bean.StatusUpdatedBean;
import com.vallaren.cloud.bean.UserRank;
import com.vallaren.cloud.event.UpdateCarPropEvent;
import com.vallaren.cloud.map.bean.CircleBean;
import com.vallaren.cloud.map.bean.MarkersBean;
import com.vallaren.cloud.modules.message.bean.CarMessageBean;
import com.vallaren.cloud.niustatus.view.MapCardView;

import java.util.List;

/**
 * Contract of the older vehicle page (NiuStatesMainFragmentNew) with its presenter
 * (ProxyNiuStatusPresenter): the car, its status and commands, the cards and the map card.
 */
public interface NiuStatusContract {

    interface View {
        void setPresenter(Object presenter);

        boolean isFragmentAttached();

        void onCarListRequestFinish(boolean success, boolean byRefresh);

        void showCarInfo(CarManageBean bean);

        void onCarPropUpdated(UpdateCarPropEvent updateCarPropEvent);

        void handleStatusDataUpdated(StatusUpdatedBean bean);

        /**
         * loadCardFlag is the bit set handed to loadCarStatusData (1 cycling track, 2 battery health).
         */
        void onCarStatusData(String sn, CarStatusDataBean bean, int loadCardFlag);

        void refreshMessageCards();

        void refreshWeatherCard(List list);

        void refreshAdsCards(List list);

        void refreshRankingCard(UserRank rank);

        void onRefreshDone();

        boolean isRefreshed();

        void onMapReady();

        void showLocationMarker(double latitude, double longitude);

        void onCommandResult(String sn, String command, boolean result);

        void onCommandCountdown(String sn, String countDown);
    }

    interface Presenter extends BasePresenter {
        void initMap(MapCardView mapCardView, Bundle savedInstanceState);

        void saveInstanceState(Bundle outState);

        void addMarker(MarkersBean marker);

        void addCircle(CircleBean circle);

        void moveToLocation(double lat, double lng);

        void clearCarLocation();

        void setCurrentSn(String sn);

        void switchCar(CarManageBean car, int position);

        void sendCommand(CarManageBean car, String command);

        void loadCarStatusData(String sn, int loadCardFlag);

        void loadUserRank(String sn);

        void loadWeatherCard();

        void loadSecurityReminderCard();

        void loadButterRemindCard();

        void loadIntelligentServiceCard();

        /**
         * 1 weather, 2 security reminder, 3 insurance (butter) reminder, 4 intelligent service.
         */
        void hideCard(int type);

        List getMessageCards();

        void addCardMessage(CarMessageBean bean);

        void removeCardMessage(String sn, String msgNo);

        void onFragmentShown();

        void onFragmentHidden();

        void stopTasks();

        void clearData();
    }
}
