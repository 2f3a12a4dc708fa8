/*
 * Shows one vehicle on a map with its address, last fix time, GPS/GSM signal state and nearby
 * service branches, and offers navigation, a find-car ring command and a manual refresh. A
 * subclass supplies initData and hands in the map presenter through setPresenter, which must
 * happen before initValue, since that method calls presenter.onCreate without a null check. Live
 * data arrives as NiuStateEvent posts on the main thread and flows through updateCarStatus into
 * the latitude/longitude fields, the map markers, the reverse-geocoded address and the signal
 * tips. The "data" intent extra picks the mode: with a status the map and find-car controls show;
 * without it a refresh label calls locateCar for the "sn" extra. Lifecycle calls are forwarded to
 * the presenter, and onDestroy cancels the countdown and unregisters from EventBus.
 */
package com.vallaren.cloud.niustatus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.crashlytics.android.Crashlytics;
import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.bean.PositionBean;
import com.vallaren.cloud.bean.SocketIOLoginSuccessBean;
import com.vallaren.cloud.bean.StatusUpdatedBean;
import com.vallaren.cloud.constant.Configure;
import com.vallaren.cloud.constant.Constants;
import com.vallaren.cloud.dialog.PhoneDialog;
import com.vallaren.cloud.dialog.ServiceWindowUtils;
import com.vallaren.cloud.dialog.ShowServiceAndCollectionDialog;
import com.vallaren.cloud.event.NiuStateEvent;
import com.vallaren.cloud.event.ServiceAndCollectionDialogEvent;
import com.vallaren.cloud.manager.CarBindingRelateManager;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.map.CarLocationMapContract;
import com.vallaren.cloud.niustatus.SearchAddress;
import com.vallaren.cloud.store.CarShare;
import com.vallaren.cloud.store.ServiceAndCollectionDialogShare;
import com.vallaren.cloud.store.ServiceShare;
import com.vallaren.cloud.store.SocketShare;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.utils.DensityUtil;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.PhoneUtil;
import com.vallaren.cloud.utils.RatingBarCalculateScoreUtils;
import com.vallaren.cloud.utils.UIUtils;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.exception.NiuException;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;
import com.vallaren.cloud.view.SimpleMarqueeTextView;
import com.vallaren.cloud.view.TagCloudView;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车辆地图定位界面
 */

public abstract class BaseCarLocationActivity extends BaseActivityNew implements
        View.OnClickListener, CarLocationMapContract.View<CarLocationMapContract.Presenter> {

private static final String TAG = "CarLocationActivity";

@BindView(R.id.goBack)
ImageButton goBack;
@BindView(R.id.titlebar_cartype)
TextView titlebar_cartype;
@BindView(R.id.titlebar_carsn)
TextView titlebar_carsn;
@BindView(R.id.text_car_location_shop_title)
TextView textCarLocationShopTitle;
@BindView(R.id.branches_address)
TextView branchesAddress;
@BindView(R.id.car_address)
TextView carAddress;
@BindView(R.id.gps_time)
TextView gps_time;
@BindView(R.id.gsm_time)
TextView gsm_time;
@BindView(R.id.gsm_tips)
SimpleMarqueeTextView gsmTips;
@BindView(R.id.gps_tips)
SimpleMarqueeTextView gpsTips;
@BindView(R.id.choose_service)
LinearLayout choose_service; //拨打电话
@BindView(R.id.service_maintenance_number)
TextView serviceMaintenanceNumber; //服务网点-拨打次数
@BindView(R.id.branches_km)
TextView branchesKm;
@BindView(R.id.tag_cloud_view)
TagCloudView tag_cloud_view;
@BindView(R.id.ratingbar_rl)
LinearLayout ratingbar_rl;
@BindView(R.id.ratingbar_score)
TextView ratingbarScore;
@BindView(R.id.img_carlocation_place)
ImageView imgCarLocationPlace;//地点
@BindView(R.id.niu_location_img)
ImageView niuLocationImg;//图标
@BindView(R.id.niu_branches_img)
ImageView niuBranchesImg;//网点-图标
@BindView(R.id.ratingbar)
RatingBar ratingbar;//网点-评分
@BindView(R.id.rl_show_map_bottom)
RelativeLayout rlShowMapBottom;//显示网点 车辆定位
@BindView(R.id.rl_branches_bottom)
LinearLayout rl_branches_bottom;//网点详情
@BindView(R.id.rl_network_layer)
RelativeLayout rl_network_layer;//网点
@BindView(R.id.rl_show_map_recovery)
RelativeLayout rl_show_map_recovery;
@BindView(R.id.rl_show_map_person)
RelativeLayout rl_show_map_person;
@BindView(R.id.view_car_location_line)
View viewCarLocationLine;
@BindView(R.id.car_end_location)
TextView carEndLocation;
@BindView(R.id.car_end_location_tiem)
TextView carEndLocationTiem;//车辆定位时间
@BindView(R.id.gsm_id)
ImageView gsmId;
@BindView(R.id.gps_id)
ImageView gpsId;
@BindView(R.id.text_car_location_findcar)
TextView textCarLocationFindCar;
@BindView(R.id.label)
TextView label;
@BindView(R.id.to_map)
LinearLayout toMap;//地图定位及按钮
@BindView(R.id.to_message)
LinearLayout toMessage;//不能找车，去提醒按钮
@BindView(R.id.mtie)
TextView mtie;


/**
 * Last login payload applied from event 4; its toString is compared with the next payload so an
 * identical repeat is not applied again.
 */
SocketIOLoginSuccessBean loginSuccessBean;
/**
 * Non-null only while the find-car countdown runs; a second find-car tap is ignored while it is
 * set.
 */
private CountDownTimer countDownTimer;
/**
 * Formatted age of the GSM and GPS signals while they count as lost; reset to "" once the signal
 * is fresh again.
 */
String gsmTime;
String gpsTime;

/**
 * Assigned through setPresenter and set to null in onDestroy, which is why most uses check for
 * null first.
 */
protected CarLocationMapContract.Presenter presenter;

/**
 * Car coordinates, written by updateCarStatus and locateCar before they call addCarMarkersToMap,
 * which reads them; also the navigation target for the car address.
 */
protected double latitude, longitude;

/**
 * -1 means no branch is selected; the value is passed unchanged to WebDotDetailActivity.
 */
private int selectedBranchId = -1;//服务网点ID
/**
 * Navigation target used when the branch address is tapped, kept from the last branch given to
 * selectMarks.
 */
private double branchLat, branchLng;//选中网点的坐标
private ServiceAndCollectionDialogShare serviceDialogShare;
/**
 * Kept so the branch layer can be redrawn when the service toggle is switched back on.
 */
List<BranchesListBean> networkNearbyBranches;
/**
 * Set only when no "data" extra is present; while it is empty, onEventMainThread accepts events
 * for whatever car CarShare holds.
 */
String carSn;
String carType;
String carName;
/**
 * Status passed in by the intent; it decides the find-car layout and online handling and is not
 * replaced by later events.
 */
StatusUpdatedBean statusUpdatedBean;
/**
 * Most recent status given to updateCarStatus; updateSignalTips reads its lock, ACC and signal
 * levels.
 */
private StatusUpdatedBean latestStatusBean;
String location;

String contactNumber;//服务网点电话


@Override
protected int getContentView() {
    return R.layout.activity_car_location;
}


@Override
protected void initViews() {
    EventBus.getDefault().register(this);

    // On first use of the shared dialog state, both the service layer and the collection layer
    // start switched on.
    serviceDialogShare = ServiceAndCollectionDialogShare.getInstance();
    if (!serviceDialogShare.isInitialized()) {
        serviceDialogShare.setServiceShown(true);
        serviceDialogShare.setCollectionShown(true);
    }

    // Subclass hook, called once the EventBus registration and the dialog defaults are in place.
    this.initData();

}

public abstract void initData();

@Override
protected void setEventListener() {
    rl_show_map_recovery.setOnClickListener(this);
    rl_network_layer.setOnClickListener(this);
    rl_show_map_person.setOnClickListener(this);
    rlShowMapBottom.setOnClickListener(this);
    gpsTips.setOnClickListener(this);
    gsmTips.setOnClickListener(this);
    imgCarLocationPlace.setOnClickListener(this);
    branchesAddress.setOnClickListener(this);
    carAddress.setOnClickListener(this);
    goBack.setOnClickListener(this);
    label.setOnClickListener(this);
    textCarLocationFindCar.setOnClickListener(this);
    rl_branches_bottom.setOnClickListener(this);
    choose_service.setOnClickListener(this);
}

@Override
public void selectMarks(BranchesListBean branchesListBean) {
    // Either the car panel or the branch panel is visible, never both: a branch shows its details,
    // while null goes back to the car panel, clears the selected id and asks the presenter to
    // restore the markers.
    rlShowMapBottom.setVisibility(View.GONE);
    rl_branches_bottom.setVisibility(View.VISIBLE);
    if (branchesListBean != null) {

        // With the store switch off, tags, type icon and rating are hidden, and only name,
        // distance, address and phone are filled.
        if (Constants.isServiceStoreEnabled) {//是否网点地点服务开关
            tag_cloud_view.setVisibility(View.VISIBLE);//标签集合
            tag_cloud_view.setTags(Arrays.asList(branchesListBean.getTags()));

            String type = branchesListBean.getStore_type();
            niuBranchesImg.setVisibility(View.VISIBLE);//icon图标
            ratingbar_rl.setVisibility(View.VISIBLE);
            // A null or empty store type leaves the previous icon. Type "d" gets the experience
            // icon, "b" or "c" the sale-repair icon, "f" the service-repair icon, and "g" or any
            // other value the normal repair icon.
            if (type != null && type.length() > 0) {
                type = type.toLowerCase().trim();
                if (type.equals("d")) {
                    niuBranchesImg.setBackgroundResource(R.mipmap.place_service_experience);//服务体验中心
                } else if (type.equals("b") || type.equals("c")) {
                    niuBranchesImg.setBackgroundResource(R.mipmap.place_sale_repair_service);//销售维修服务
                } else if (type.equals("f")) {
                    niuBranchesImg.setBackgroundResource(R.mipmap.place_service_repair);//服务维修
                } else if (type.equals("g")) {
                    niuBranchesImg.setBackgroundResource(R.mipmap.place_normal_repair_service);//普通维修服务
                } else {
                    niuBranchesImg.setBackgroundResource(R.mipmap.place_normal_repair_service);//普通维修服务
                }
            }

            ratingbar.setRating(branchesListBean.getStar());//评分
            // The star value is turned into a string and then formatted with a precision argument
            // of 1 for the score label.
            ratingbarScore.setText(RatingBarCalculateScoreUtils.formatScore("" + branchesListBean.getStar(), 1));//评分 eg:4.5
            serviceMaintenanceNumber.setText(MessageFormat.format(getString(R.string.PN_79), branchesListBean.getServicequantity()));//服务次数

        } else {
            tag_cloud_view.setVisibility(View.GONE);
            niuBranchesImg.setVisibility(View.GONE);
            ratingbar_rl.setVisibility(View.GONE);
        }

        contactNumber = branchesListBean.getContact_number();//获取电话
        textCarLocationShopTitle.setText(branchesListBean.getName());
        // The distance is shown as it comes, with "km" appended and no rounding.
        branchesKm.setText(branchesListBean.getDistance() + "km");
        branchesAddress.setText(branchesListBean.getAddress());
        selectedBranchId = branchesListBean.getId();//保存当前选中点位 对应的网点id
        branchLat = branchesListBean.getLat();//网点地址的导航终点
        branchLng = branchesListBean.getLng();
    } else {
        rl_branches_bottom.setVisibility(View.GONE);
        rlShowMapBottom.setVisibility(View.VISIBLE);
        selectedBranchId = -1;
        if (presenter != null) {
            presenter.restoreMarkers(true);
        }
    }
}

@Override
public void setNetworkNearbyData(List<BranchesListBean> branchessBeans) {
    // The list is always stored, but markers are drawn only while the service layer is on, so
    // switching it on later can draw them from the stored list.
    this.networkNearbyBranches = branchessBeans;
    if (serviceDialogShare.isServiceShown()) {
        //添加网点数据
        if (presenter != null) {
            presenter.addBranchMarkers(branchessBeans);
        }
    }
}


/**
 * 60 × 60 × 1000 = 3,600,000 ms; a signal whose last timestamp is at least this old is treated as
 * lost.
 */
Long signalTimeoutMillis = 60 * 60 * 1000L;//1小时超时

/**
 * 更新所有叹号信息
 */
private void updateSignalTips(long gpsTimestamp, long gsmTimestamp) {

    // Ages are measured in milliseconds against the device clock. For example, a GPS timestamp 90
    // minutes old gives 5,400,000 ≥ 3,600,000, so the GPS tip shows a 90-minute duration and the
    // icon drops to signal_0. A timestamp of 0 or less always counts as lost, but is shown as a
    // zero duration.
    Long mGpsSignalCount = System.currentTimeMillis() - gpsTimestamp;
    Long mGsmSignalCount = System.currentTimeMillis() - gsmTimestamp;

    // Both tips are hidden first, so each branch below only has to switch on the ones it needs.
    gsmTips.setVisibility(View.GONE);
    gpsTips.setVisibility(View.GONE);

    if (mGsmSignalCount >= signalTimeoutMillis) {
        gsmTips.setVisibility(View.VISIBLE);

        if (gsmTimestamp <= 0L) {
            gsmTime = DateUtils.formatDuration(getApplicationContext(), 0L);
            gsmTips.setText(MessageFormat.format(MyApplication.mContext.getString(R.string.B60_Text_02), gsmTime));
        } else {
            gsmTime = DateUtils.formatDuration(getApplicationContext(), mGsmSignalCount);
            gsmTips.setText(MessageFormat.format(MyApplication.mContext.getString(R.string.B60_Text_02), gsmTime));
        }
        gsmId.setImageResource(R.mipmap.signal_0);

    } else {
        gsmTime = "";
        gsmTips.setVisibility(View.GONE);
    }

    if (mGpsSignalCount >= signalTimeoutMillis) {

        gpsTips.setVisibility(View.VISIBLE);

        if (gpsTimestamp <= 0L) {
            gpsTime = DateUtils.formatDuration(getApplicationContext(), 0L);
            gpsTips.setText(MessageFormat.format(MyApplication.mContext.getString(R.string.B60_Text_03), gpsTime));
        } else {
            gpsTime = DateUtils.formatDuration(getApplicationContext(), mGpsSignalCount);
            gpsTips.setText(MessageFormat.format(MyApplication.mContext.getString(R.string.B60_Text_03), gpsTime));
        }

        gpsId.setImageResource(R.mipmap.signal_0);

    } else {
        gpsTime = "";
        gpsTips.setVisibility(View.GONE);
    }

    // With both signals fresh, a fallback tip can appear only when getLockStatus is 0 for tokens
    // Configure.isNewVersion rejects, or getIsAccOn is 0 for tokens it accepts. A GSM level of 5
    // or less wins over a GPS level of 1 or less, so at most one tip shows.
    if (mGsmSignalCount < signalTimeoutMillis && mGpsSignalCount < signalTimeoutMillis) {
        gpsTime = "";
        gsmTime = "";
        if ((!Configure.isNewVersion(CarShare.getInstance().getCarToken()) && latestStatusBean.getLockStatus() == 0)
                || (Configure.isNewVersion(CarShare.getInstance().getCarToken()) && latestStatusBean.getIsAccOn() == 0)) {

            if (latestStatusBean.getGsm() <= 5) {
                gsmTips.setVisibility(View.VISIBLE);
                gsmTips.setText(MyApplication.mContext.getString(R.string.NC025));
            } else if (latestStatusBean.getGps() <= 1) {
                gpsTips.setVisibility(View.VISIBLE);
                gpsTips.setText(MyApplication.mContext.getString(R.string.NC024));
            } else {
                gpsTips.setVisibility(View.GONE);
                gsmTips.setVisibility(View.GONE);
            }
        } else {
            gpsTips.setVisibility(View.GONE);
            gsmTips.setVisibility(View.GONE);
        }
    }
}

public void searchAddress(double latitude, double longitude) {
    SearchAddress geocoderSearchAddress = new SearchAddress();
    // Geocoding runs asynchronously. The result is dropped if the activity is finishing, and an
    // empty address falls back to a placeholder string.
    geocoderSearchAddress.reverseGeocode(latitude, longitude, new SearchAddress.AddressCallBack() {
        @Override
        public void onAddressFound(String address) {
            if (!isFinishing()) {
                if (TextUtils.isEmpty(address)) {
                    address = getResources().getString(R.string.B33_Title_02_44);
                }
                if (carAddress != null) {
                    carAddress.setText(address);
                }
            }

        }
    });

}


/**
 * 获取车信息
 */
protected void updateCarStatus(StatusUpdatedBean statusUpdatedBean, boolean moveCamera) {

    //更新车时间
    updateLocationTime(statusUpdatedBean.getTime());

    // The position map is read by the keys "lat" and "lng". The fields are set before
    // searchAddress and addCarMarkersToMap, because both read them. Event callers pass moveCamera
    // false, so live updates don't pan the map away from the user.
    HashMap<String, Double> position = statusUpdatedBean.getPostion();
    latitude = position.get("lat");
    longitude = position.get("lng");

    searchAddress(latitude, longitude);
    addCarMarkersToMap(moveCamera);
    // Signal icons and tips follow the latest status passed in, as the position does.
    if (statusUpdatedBean != null) {
        // Must be assigned before updateSignalTips runs, because that method reads this field
        // rather than its arguments.
        latestStatusBean = statusUpdatedBean;
        int gpsSignalLevel = statusUpdatedBean.getGps();
        if (gpsId != null) {
            int gpsSignalIcon = UIUtils.getGpsSignalIcon(gpsSignalLevel);
            // A return value of 0 means the helper has no icon for that level, so the current
            // image is kept.
            if (gpsSignalIcon != 0) {
                gpsId.setImageResource(gpsSignalIcon);
            }
        }

        if (gsmId != null) {
            int gsmSignalIcon = UIUtils.getGsmSignalIcon(statusUpdatedBean.getGsm());
            if (gsmSignalIcon != 0) {
                gsmId.setImageResource(gsmSignalIcon);
            }
        }

        // GSM age comes from the info timestamp and GPS age from the GPS timestamp; the same two
        // values go to updateSignalTips in GPS-then-GSM order.
        gsm_time.setText(DateUtils.formatSignalTime(statusUpdatedBean.getInfoTimestamp()));
        gps_time.setText(DateUtils.formatSignalTime(statusUpdatedBean.getGpsTimestamp()));

        //更新信号叹号状态
        updateSignalTips(statusUpdatedBean.getGpsTimestamp(), statusUpdatedBean.getInfoTimestamp());

    }

}


// 添加车标记点到地图
synchronized void addCarMarkersToMap(boolean moveCamera) {
    // Synchronized on the activity; the car marker is placed and its position updated, and the
    // camera moves only when asked.
    Log.d(TAG, "addCarMarkersToMap, socketLat=" + latitude + "socketLng=" + longitude + "==moveCamera=" + moveCamera);
    if (presenter != null) {
        presenter.addCarMarker(latitude, longitude);
        presenter.updateCarPosition(latitude, longitude);
        if (moveCamera) {
            presenter.moveCamera(latitude, longitude);
        }
    }

}


@Subscribe(threadMode = ThreadMode.MAIN)
public void onEventMainThread(NiuStateEvent event) {

    // Events that arrive while the activity is finishing are dropped, and events for a different
    // car serial than carSn are ignored.
    if (isFinishing()) {
        return;
    }
    String sn = CarShare.getInstance().getCarSn();
    if (TextUtils.isEmpty(carSn) || sn.equals(carSn)) {
        int eventId = event.getCurrentEvent();
        Log.d("tag", "eventId=" + eventId);
        switch (eventId) {
            // Login success: a payload is applied only when it differs from the last one. Any
            // exception is caught and reported to Crashlytics with the event serialized as JSON,
            // so one bad payload cannot close the screen.
            case 4: // 连接成功
                try {
                    SocketIOLoginSuccessBean currLoginSuccessBean = event.getLoginSuccessBean();
                    Log.d(TAG, "连接成功=" + currLoginSuccessBean.getStatusData().toString());
                    if (currLoginSuccessBean != null) {
                        String currLoginSucBeanStr = currLoginSuccessBean.toString();
                        if (loginSuccessBean == null || !loginSuccessBean.toString().equals(currLoginSucBeanStr)) {
                            loginSuccessBean = currLoginSuccessBean;
                            Log.d(TAG, "连接成功111");
                            StatusUpdatedBean statusUpdatedBean = currLoginSuccessBean.getStatusData();
                            if (null != statusUpdatedBean) {
                                updateCarStatus(statusUpdatedBean, false);
                            }

                            Log.d(TAG, "SocketIOLoginSuccessBean=" + currLoginSuccessBean.getStatusData().toString());
                        }
                    }
                } catch (Exception e) {
                    Crashlytics.logException(new NiuException(
                            "" + JSON.toJSONString(event), e));
                }
                break;
            // Event 5 is received but deliberately does nothing here.
            case 5:
                break;
            // Status update: each non-null status is applied with no duplicate check, and the
            // camera is not moved.
            case 6: // 车辆状态更新
                try {
                    Log.d(TAG, "更新");
                    StatusUpdatedBean statusUpdatedBean = event.getStatusUpdatedBean();
                    if (null != statusUpdatedBean) {
                        updateCarStatus(statusUpdatedBean, false);
                    }
                } catch (Exception e) {
                    Crashlytics.logException(new NiuException(
                            "" + JSON.toJSONString(event), e));
                }

                break;
            default:
                try {
                    Log.d(TAG, "unrecognized event");
                } catch (Exception e) {
                    Crashlytics.logException(new NiuException(
                            "" + JSON.toJSONString(event), e));
                }
                break;
        }
    }
}

@Subscribe(threadMode = ThreadMode.MAIN)
public void onEvent(ServiceAndCollectionDialogEvent event) {
    if (isFinishing()) {
        return;
    }
    // Only type 1, the branch toggle, is handled. Off clears branch markers and the track, shows
    // the address and redraws the car without moving the camera; on redraws the stored nearby
    // branches.
    int type = event.intIsCollectionOrService;
    boolean status = event.status;
    if (type == 1) {
        //网点 切换标签
        if (!status) {//false
            //切换显示标签图标
            if (presenter != null) {
                presenter.clearBranchMarkers();//清除网点
                presenter.clearTrack();//清除轨迹
                presenter.showAddress();//显示地址
                addCarMarkersToMap(false);
            }
        } else {
            //添加网点数据
            if (presenter != null) {
                presenter.addBranchMarkers(networkNearbyBranches);
            }
        }
    }


}

@Override
protected void initValue(Bundle savedInstanceState) {
    // The presenter must already be set at this point; the "data" extra then chooses between the
    // live-status layout and the refresh layout.
    this.presenter.onCreate(this.getRootView(), savedInstanceState);
    initBindings();
    statusUpdatedBean = (StatusUpdatedBean) getIntent().getSerializableExtra("data");
    location = getIntent().getStringExtra("location");
    // Without a status, the label becomes a refresh button that calls locateCar, and the title
    // uses the "name" extra, or the "sn" extra when the name is empty.
    if (statusUpdatedBean == null) {
        label.setVisibility(View.VISIBLE);
        textCarLocationFindCar.setVisibility(View.INVISIBLE);
        label.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        label.setText(R.string.BT_15);//刷新
        label.setBackgroundResource(R.drawable.car_location_refresh_bg);
        toMap.setVisibility(View.GONE); // 地图定位及按钮
        toMessage.setVisibility(View.VISIBLE); // 不能找车，去提醒按钮

        carSn = getIntent().getStringExtra("sn");
        carType = getIntent().getStringExtra("type");
        carName = getIntent().getStringExtra("name");
        titlebar_cartype.setText(carType);
        if (TextUtils.isEmpty(carName)) {
            titlebar_carsn.setText(carSn);
        } else {
            titlebar_carsn.setText(carName);
        }

    } else {


        // 车状态
        carToken = CarShare.getInstance().getCarToken();
        // Find-car is offered only to the owner whose non-empty token Configure.isNewVersion
        // accepts. Online state 0 greys the button and 1 shows the normal colour and icon; any
        // other value keeps the layout defaults.
        if (CarShare.getInstance().isOwner() && !TextUtils.isEmpty(carToken)
                && Configure.isNewVersion(carToken)) {

            label.setVisibility(View.INVISIBLE);
            textCarLocationFindCar.setVisibility(View.VISIBLE);
            viewCarLocationLine.setVisibility(View.VISIBLE);
            if (statusUpdatedBean.getSs_online_sta() == 0) {
                // 离线
                textCarLocationFindCar.setTextColor(getResources().getColor(R.color.color_4c878787));
                textCarLocationFindCar.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getApplicationContext(), R.mipmap.car_location_unfind_car), null, null);
            } else if (statusUpdatedBean.getSs_online_sta() == 1) {
                // 在线
                textCarLocationFindCar.setTextColor(getResources().getColor(R.color.color_878787));
                textCarLocationFindCar.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getApplicationContext(), R.mipmap.car_location_find_car), null, null);
            }
        } else {
            label.setVisibility(View.INVISIBLE);
            textCarLocationFindCar.setVisibility(View.INVISIBLE);
            viewCarLocationLine.setVisibility(View.INVISIBLE);
        }

        toMap.setVisibility(View.VISIBLE); // 地图定位及按钮
        toMessage.setVisibility(View.GONE); // 不能找车，去提醒按钮

    }


}

/**
 * Filled only in the live-status branch of initValue.
 */
String carToken;

/**
 * Empty in this class; initValue calls it right after presenter.onCreate.
 */
void initBindings() {
}

private void updateLocationTime(long totalSeconds) {
    // A zero timestamp keeps the default text. Any other value is stored in SocketShare and
    // formatted as relative time from its absolute value, while the exact date-time text always
    // uses the raw value.
    if (carEndLocationTiem != null) {
        String diff = getString(R.string.PN_29);
        if (Math.abs(totalSeconds) > 0) {
            SocketShare.getInstance().setLocationTime(totalSeconds);
            long nowTime = System.currentTimeMillis();
            diff = DateUtils.formatRelativeTime(Math.abs(totalSeconds), nowTime, MyApplication.mContext);
        }
        mtie.setText(diff); // 几分钟和几天前
        carEndLocationTiem.setText(DateUtils.formatDateTime(totalSeconds)); // 具体时间
    }
}


/*******************************  区域1.点击事件 start  ***********************************/
@Override
public void onClick(View view) {
    // The click returns early when UIUtils.isFastClick(300) reports a click too soon after the
    // last one.
    if (UIUtils.isFastClick(300)) {
        return;
    }
    switch (view.getId()) {
        case R.id.rl_show_map_recovery: // 地图回正
            // Recentres the camera on the car and drops any branch selection.
            addCarMarkersToMap(true);
            selectMarks(null);
            break;

        case R.id.rl_network_layer:
            //选择开启网点和轨迹、个人位置
            int top = rl_network_layer.getBottom() - DensityUtil.dip2px(getApplicationContext(), 100);
            ShowServiceAndCollectionDialog.show(this, top);
            break;
        case R.id.rl_show_map_person:
            if (presenter != null) {
                presenter.showPersonLocation();
            }
            //个人位置

            selectMarks(null);
            break;

        case R.id.gps_tips://点击暂不能实时定位
            // Each tap flips the selected state of the marquee tip.
            if (!gpsTips.isSelected()) {
                gpsTips.setSelectedState(true);
            } else {
                gpsTips.setSelectedState(false);
            }
            break;
        case R.id.gsm_tips://点击暂不能实时定位
            if (!gsmTips.isSelected()) {
                gsmTips.setSelectedState(true);
            } else {
                gsmTips.setSelectedState(false);
            }
            break;
        case R.id.img_carlocation_place://点击地点
            Intent intent = new Intent(this, PlaceActivity.class);
            double infoLat = ServiceShare.getInstance().getLatitude();
            double infoLng = ServiceShare.getInstance().getLongitude();
            // If either stored coordinate is 0.0, both are taken from SocketShare instead.
            if (infoLat == 0.0 || infoLng == 0.0) {
                infoLat = SocketShare.getInstance().getLatitude();
                infoLng = SocketShare.getInstance().getLongitude();
            }
            intent.putExtra("place_latitude", infoLat);
            intent.putExtra("place_longitude", infoLng);
            startActivity(intent);
            break;
        case R.id.car_address://点击车地址
        case R.id.branches_address://点击网点地址
            // The root view's drawing cache is captured and passed to the navigation dialog as a
            // snapshot bitmap.
            getRootView().buildDrawingCache();
            // The car's address leads to the car, the branch's address to the selected branch.
            boolean toBranch = view.getId() == R.id.branches_address;
            ServiceWindowUtils.showNavigationDialog(this, toBranch ? branchLat : latitude, toBranch ? branchLng : longitude, getRootView().getDrawingCache());
            break;

        case R.id.text_car_location_findcar: // 寻车
            PhoneUtil.checkGpsPermission(getApplicationContext());
            if (statusUpdatedBean == null) {
                break;
            }

            // Offline: a toast is shown and the label is made unclickable. Online: the countdown
            // starts before the ring command is sent.
            if (statusUpdatedBean.getSs_online_sta() == 0) {
                //离线状态
                ToastView.showToast(getApplicationContext(), R.string.J2_16_Text_01);
                label.setClickable(false);
                break;
            } else if (statusUpdatedBean.getSs_online_sta() == 1) {
                //在线状态
                if (countDownTimer != null) {
                    break;
                }
                // 20,500 ms with 1-second ticks; each tick shows whole seconds minus one, clamped
                // at 0. So 20,500 shows 19, and the last tick at about 500 would give −1 and shows
                // 0.
                countDownTimer = new CountDownTimer(20500, 1000) { // 按秒倒计时

                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isFinishing()) {
                            int cutDownTime = (int) (millisUntilFinished / 1000) - 1;
                            label.setText(cutDownTime < 0 ? 0 + "" : cutDownTime + "");
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (!isFinishing()) {
                            countDownTimer = null;
                            label.setClickable(true);
                            label.setText(R.string.J2_4_Title_01_8);
                        }
                    }

                }.start();

                // On success the countdown simply runs out. An error cancels it early, restores
                // the label text and clickability, and shows the server message.
                CarBindingRelateManager.getInstance().sendCommand("ring", new RequestDataCallback<String>() {
                    @Override
                    public void onSuccess(ResultSupport<String> result) {
                        if (isFinishing()) {
                            return;
                        }
                    }

                    @Override
                    public void onError(String message, int status) {
                        if (isFinishing()) {
                            return;
                        }
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                        label.setClickable(true);
                        label.setText(R.string.J2_4_Title_01_8);
                        ToastView.showToast(getApplicationContext(), message);
                    }
                });
            }


            break;
        case R.id.choose_service://服务网点-电话
            // Dials the number kept from the last branch passed to selectMarks.
            PhoneDialog.getInstance().showCallDialog(this, contactNumber, getResources().getString(R.string.PN_94), getString(R.string.C11_9_Text_01_64));
            break;
        case R.id.goBack://返回
            finish();
            break;
        case R.id.label:
            Log.d("label", "label=" + label.getText());
            // In refresh mode the label asks the server for a fresh position.
            locateCar();//定位
            break;
        case R.id.rl_branches_bottom://服务网点
            Intent intentWeb = new Intent(this, WebDotDetailActivity.class);
            // The selected branch id goes to the detail screen, and is -1 when none is selected.
            intentWeb.putExtra("webdot_detail_POSITION", selectedBranchId);
            startActivity(intentWeb);
            break;

        default:
            break;

    }
}
/*******************************  区域1.点击事件 end  ***********************************/

@Override
public void finish() {
    if (presenter != null) {
        // Branch markers are cleared before the activity finishes.
        presenter.clearBranchMarkers();
    }
    super.finish();
}

@Override
protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (presenter != null) {
        presenter.onSaveInstanceState(outState);
    }
}

protected void locateCar() {// 请求最新定位数据
    // Uses the "sn" extra. A null position shows a toast; otherwise coordinates, address, marker
    // with camera move and fix time are updated, while the signal state is left unchanged.
    CarManager.getCarPosition(carSn, new RequestDataCallback<PositionBean>() {
        @Override
        public void onSuccess(ResultSupport<PositionBean> result) {
            if (isFinishing()) {
                return;
            }
            PositionBean positionBean = result.getData();
            if (positionBean == null) {
                ToastView.showToast(getApplicationContext(), R.string.E1_2_Text_03);
                return;
            }

            latitude = positionBean.getLat();
            longitude = positionBean.getLng();
            searchAddress(latitude, longitude);
            addCarMarkersToMap(true);
            updateLocationTime(positionBean.getTimestamp());

        }

        @Override
        public void onError(String error, int errorCode) {
            if (isFinishing()) {
                return;
            }
            ToastView.showToast(getApplicationContext(), error);
        }
    });
}

/************************* 生命周期相关方法 start ***************************/
@Override
protected void onResume() {
    super.onResume();
    if (presenter != null) {
        presenter.onResume();
    }
}

@Override
protected void onPause() {
    super.onPause();
    if (presenter != null) {
        presenter.onPause();
    }
}

@Override
protected void onDestroy() {
    super.onDestroy();
    // The presenter is destroyed and set to null so later callbacks skip it through their null
    // checks. The countdown is cancelled so it won't tick after destruction, and the EventBus
    // registration from initViews is removed.
    if (presenter != null) {
        presenter.onDestroy();
        presenter = null;
    }
    if (countDownTimer != null) {
        countDownTimer.cancel();
        countDownTimer = null;
    }
    EventBus.getDefault().unregister(this);
}


/************************* 生命周期相关方法 end ***************************/


@Override
public void setPresenter(CarLocationMapContract.Presenter presenter) {
    // Must be called before initValue, which uses the presenter directly.
    this.presenter = presenter;
}

}
