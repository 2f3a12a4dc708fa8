/*
 * Declares the two callback interfaces a status screen implements: View2 for car selection,
 * refresh, BLE, lock and ride-state signals, most of them keyed by serial number, and MapView2 for
 * card, battery, tire-pressure and map updates.
 */
package com.vallaren.cloud.main.niustatus.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallaren.cloud.base.BasePresenter;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.bean.CarStatusDataBean;
import com.vallaren.cloud.bean.CardAdsBean;
import com.vallaren.cloud.bean.StatusUpdatedBean;
import com.vallaren.cloud.main.card.bean.NiuStateCardBean2;
import com.vallaren.cloud.modules.battery.bean.BatteryBindStateBean;
import com.vallaren.cloud.modules.lordazo.bean.BleConnectInfo;
import com.vallaren.cloud.modules.message.bean.UnreadMessageBean;
import com.vallaren.cloud.modules.tirepressure.bean.BindedTirePressureBean;

import java.util.List;

public interface NiuStatusContract {

    /**
     * View2 extends BasePresenter rather than a view type, so any implementer must also provide
     * whatever BasePresenter declares.
     */
    interface View2 extends BasePresenter {

        void onCarSelected(final CarManageBean carManageBean);

        void onNetworkError();

        void onRefreshStart();

        void onRefreshEnd();

        void onCarUnbound();

        void showMessage(String sn);

        void showLoading(boolean show);

        void showCarInfo(final CarManageBean carManageBean);

        void onBleDisconnected();

        void showRideState(String sn, boolean riding);

        void showBleStatus(@NonNull String sn, String status);

        void showCarLocked(@NonNull String sn, @NonNull String status, boolean async);

        void onCarSwitched(CarManageBean carManageBean);

        void onCarUpdated(@NonNull CarManageBean carManageBean);

        void onSnChanged(String sn);

        void showTrackError(String errMsg);

        void onStatusRefreshed();

    }

    /**
     * Because it extends StatusMapContract.PresenterMapCallback, an implementation can be handed
     * straight to NiuStatusMapPresenter's constructor, which calls its onMapReady once the map
     * reports ready.
     */
    interface MapView2 extends StatusMapContract.PresenterMapCallback {

        /**
         * cards is nullable, so an implementation has to handle a missing list as well as an empty
         * one.
         */
        void showCards(@Nullable List<CardAdsBean> cards);

        /**
         * Unlike showCards, the list here is annotated non-null, and a separate boolean named
         * empty travels with it.
         */
        void showStateCards(@NonNull String sn, @NonNull List<NiuStateCardBean2> cards, boolean empty);

        void showNotice(String sn, String msg, int duration);

        void showRideMode(boolean rideMode, boolean rideNow);

        /**
         * carManageBean may be null, and the call carries two separate visibility booleans.
         */
        void showCarDetails(@Nullable CarManageBean carManageBean, boolean isVisible, boolean isVisibleIfUnknown);

        void showCarHeader(@Nullable CarManageBean carManageBean, String font);

        void showBatteryState(@NonNull String sn, @NonNull List<BatteryBindStateBean> bindStates);

        void showCarStatus(String sn, @Nullable CarStatusDataBean carStatusDataBean);

        void showCarState(CarManageBean bean, boolean animate);

        void showLockState(@NonNull String sn, boolean lock);

        void showTirePressure(@Nullable BindedTirePressureBean itemBean, boolean elec);

        void showBleInfo(@NonNull String sn, @Nullable BleConnectInfo bleConnectInfo);

        void showStatusUpdate(@NonNull StatusUpdatedBean bean);

        void showUnreadMessage(String sn, @Nullable UnreadMessageBean bean);

        void onMapRefresh();

        void onMapDismiss();

        void onMapReset();

    }

}
