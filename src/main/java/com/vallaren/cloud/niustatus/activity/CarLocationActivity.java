/*
 * Shows one scooter's position on a map, along with its GPS and GSM signal state and nearby
 * service branches. The "from" intent extra picks one of two paths. The status page passes a
 * StatusUpdatedBean and an address. Any other caller passes sn, type and name, and the position is
 * then fetched from the server. The map presenter is built in initValue, and onMapReady does the
 * first draw; after that, EventBus status events keep the marker, signal icons and tips current.
 * The latitude and longitude fields are shared by marker drawing and navigation, and the find-car
 * button sends a "ring" command and then stays locked during a countdown.
 */
package com.vallaren.cloud.niustatus.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.bean.PositionBean;
import com.vallaren.cloud.bean.ScooterDeviceFeatures;
import com.vallaren.cloud.bean.StatusUpdatedBean;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.constant.Constants;
import com.vallaren.cloud.dialog.PhoneDialog;
import com.vallaren.cloud.dialog.ServiceWindowUtils;
import com.vallaren.cloud.dialog.ShowServiceAndCollectionDialog;
import com.vallaren.cloud.event.NiuStatusUpdateEvent;
import com.vallaren.cloud.event.ServiceAndCollectionDialogEvent;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.manager.SearchAddress;
import com.vallaren.cloud.manager.ServiceManager;
import com.vallaren.cloud.map.CarLocationMapContract;
import com.vallaren.cloud.map.CarLocationMapPresenter;
import com.vallaren.cloud.map.LocationMapViewManager;
import com.vallaren.cloud.map.MarkerClickMapViewManager;
import com.vallaren.cloud.map.ShowMapViewManager;
import com.vallaren.cloud.map.listener.OnMapReadyListener;
import com.vallaren.cloud.modules.servicestore.PlaceServiceStoreActivity;
import com.vallaren.cloud.modules.servicestore.WebDotDetailActivity;
import com.vallaren.cloud.statistic.EventStatistic;
import com.vallaren.cloud.store.CarShare;
import com.vallaren.cloud.store.ServiceAndCollectionDialogShare;
import com.vallaren.cloud.store.ServiceShare;
import com.vallaren.cloud.store.SocketShare;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.utils.DensityUtil;
import com.vallaren.cloud.utils.Log;
import com.vallaren.utils.MathUtil;
import com.vallaren.cloud.utils.PhoneUtil;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.cloud.utils.UIUtils;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.exception.NiuException;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;
import com.vallaren.cloud.view.SimpleMarqueeTextView;
import com.vallaren.cloud.view.TagCloudView;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view side of CarLocationMapContract and as the map-ready listener. It is also the
 * single click listener for every view wired in setEventListener; onClick tells the views apart by
 * id.
 */
public class CarLocationActivity extends BaseActivityNew implements View.OnClickListener,
        CarLocationMapContract.View<CarLocationMapContract.Presenter>, OnMapReadyListener {

    private static final String TAG = "CarLocationActivity";
    @BindView(R.id.titlebar_carsn)
    TextView titlebar_carsn;
    @BindView(R.id.titlebar_cartype)
    TextView titlebar_cartype;
    @BindView(R.id.gsm_time)
    TextView gsm_time;
    @BindView(R.id.goBack)
    ImageButton goBack;
    @BindView(R.id.gps_time)
    TextView gps_time;
    @BindView(R.id.car_end_location)
    TextView carEndLocation;
    @BindView(R.id.mtie)
    TextView mtie;
    @BindView(R.id.car_end_location_tiem)
    TextView carEndLocationTiem;
    @BindView(R.id.car_address)
    TextView carAddress;
    @BindView(R.id.gps_id)
    ImageView gpsId;
    @BindView(R.id.gps_tips)
    SimpleMarqueeTextView gpsTips;
    @BindView(R.id.gsm_id)
    ImageView gsmId;
    @BindView(R.id.gsm_tips)
    SimpleMarqueeTextView gsmTips;
    @BindView(R.id.rl_show_map_person)
    RelativeLayout rl_show_map_person;
    @BindView(R.id.rl_show_map_recovery)
    RelativeLayout rl_show_map_recovery;
    @BindView(R.id.rl_show_map_bottom)
    RelativeLayout rlShowMapBottom;
    @BindView(R.id.niu_branches_img)
    ImageView niuBranchesImg;
    @BindView(R.id.rl_branches_bottom)
    LinearLayout rl_branches_bottom;
    @BindView(R.id.service_maintenance_number)
    TextView serviceMaintenanceNumber;
    @BindView(R.id.branches_km)
    TextView branchesKm;
    @BindView(R.id.to_map)
    LinearLayout toMap;
    @BindView(R.id.text_car_location_shop_title)
    TextView textCarLocationShopTitle;
    @BindView(R.id.branches_address)
    TextView branchesAddress;
    @BindView(R.id.text_car_location_findcar)
    TextView textCarLocationFindCar;
    @BindView(R.id.label)
    TextView label;
    @BindView(R.id.to_message)
    LinearLayout toMessage;
    @BindView(R.id.choose_service)
    LinearLayout choose_service;
    @BindView(R.id.view_car_location_line)
    View viewCarLocationLine;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.ratingbar_rl)
    LinearLayout ratingbar_rl;
    @BindView(R.id.ratingbar_score)
    TextView ratingbarScore;
    @BindView(R.id.tag_cloud_view)
    TagCloudView tag_cloud_view;
    @BindView(R.id.rl_network_layer)
    RelativeLayout rl_network_layer;
    @BindView(R.id.img_carlocation_place)
    ImageView imgCarLocationPlace;

    /**
     * Assigned in initValue and set to null in onDestroy. Every later use checks for null, so
     * callbacks that arrive after destruction skip their map work.
     */
    protected CarLocationMapContract.Presenter presenter;
    /**
     * True only when the "from" extra equals "NiuStatusPage". It decides whether the map is drawn
     * from the passed bean or from a requestCarPosition call.
     */
    protected boolean isFromStatusPage = false;
    /**
     * -1 means no branch is selected. selectMarks(null) resets it to -1, and the value is sent
     * unchanged as the branch detail extra.
     */
    private int selectedBranchId = -1;
    /**
     * Copied from the selected branch and used as the navigation target for the branch address.
     * selectMarks(null) leaves them unchanged, and they are 0.0 until a branch is first selected.
     */
    private double branchLat, branchLng;
    /**
     * The car's last known position. updateStatus and requestCarPosition write it; addCarMarkers
     * and the car-address navigation read it. It is 0.0 until the first fix.
     */
    protected double latitude, longitude;

    /**
     * Set only on the status-page path. When it is null, the find-car click does nothing.
     */
    StatusUpdatedBean statusBean;
    CarManageBean carManageBean;
    /**
     * 3,600,000 ms is 60 minutes. A GSM or GPS timestamp at least this old marks that channel as
     * offline in updateStatusTips.
     */
    Long offlineThresholdMillis = 3600000L;
    /**
     * Non-null while a find-car countdown runs. It is cancelled before a restart, on a ring error
     * and in onDestroy.
     */
    private CountDownTimer findCarTimer;
    /**
     * carSn is filled only on the non-status path. On the status path it stays null, so
     * onNiuStatusUpdateEvent applies no serial filter.
     */
    String carType, carSn, carName, contactNumber;
    /**
     * Holds the last list given to setNetworkNearbyData, so turning the branch layer back on in
     * onEvent can redraw it without a new request.
     */
    List<BranchesListBean> branchesList;
    private ServiceAndCollectionDialogShare serviceAndCollectionShare;

    @Override
    protected int getContentView() {
        return R.layout.activity_car_location;
    }

    @Override
    protected void initViews() {
        // Registration here pairs with the unregister in onDestroy. Both @Subscribe handlers run
        // on the main thread.
        EventBus.getDefault().register(this);
        setTitleBarVisible(false);
        serviceAndCollectionShare = ServiceAndCollectionDialogShare.getInstance();
        // While the shared store reports not initialized, the branch and service layers both
        // default to shown. Otherwise the stored choices are kept.
        if (!serviceAndCollectionShare.isInitialized()) {
            serviceAndCollectionShare.setBranchesShown(true);
            serviceAndCollectionShare.setServiceShown(true);
        }
    }

    @Override
    protected void initValue(Bundle bundle) {
        String from = getIntent().getStringExtra("from");
        Log.i(TAG, "initValue, from = " + from);
        // Calling equals on the literal means a missing "from" extra yields false instead of
        // throwing.
        isFromStatusPage = "NiuStatusPage".equals(from);

        if (isFromStatusPage) {
            statusBean = (StatusUpdatedBean) getIntent().getSerializableExtra("data");
            carAddress.setText(getIntent().getStringExtra("extra_location"));
            // The car record is found by the sn currently held in CarShare, not by an intent
            // extra. checkGpsOpen reads the same record later.
            carManageBean = CarManager.getInstance().findCarBySn(CarShare.getInstance().getSn());
            // The find-car button appears only when all of these hold: a bean was passed, the car
            // record exists, the record supports the IoT alarm sound switch, and
            // CarType.isNctV1OrV3 accepts the product type. An online car gets the normal icon and
            // color; an offline car gets the dimmed ones but stays clickable, and the click
            // handler then shows a toast and disables it.
            if (statusBean != null && carManageBean != null && carManageBean.isSupportAlarmSoundSwitchByIot() && CarType.isNctV1OrV3(CarShare.getInstance().getProductType())) {
                label.setVisibility(View.INVISIBLE);
                textCarLocationFindCar.setVisibility(View.VISIBLE);
                viewCarLocationLine.setVisibility(View.VISIBLE);
                if (statusBean.isOnline()) {
                    textCarLocationFindCar.setTextColor(getResources().getColor(R.color.color_878787));
                    Drawable findCarTop = ContextCompat
                            .getDrawable(getApplicationContext(), R.mipmap.car_location_find_car);
                    textCarLocationFindCar.setCompoundDrawablesWithIntrinsicBounds(null, findCarTop, null, null);
                } else {
                    textCarLocationFindCar.setTextColor(getResources().getColor(R.color.color_4c878787));
                    Drawable findCarTop = ContextCompat
                            .getDrawable(getApplicationContext(), R.mipmap.car_location_unfind_car);
                    textCarLocationFindCar.setCompoundDrawablesWithIntrinsicBounds(null, findCarTop, null, null);
                }
            } else {
                label.setVisibility(View.INVISIBLE);
                textCarLocationFindCar.setVisibility(View.INVISIBLE);
                viewCarLocationLine.setVisibility(View.INVISIBLE);
            }
            // The status path shows the map shortcut and hides the message entry. The other path
            // below does the reverse.
            toMap.setVisibility(View.VISIBLE);
            toMessage.setVisibility(View.GONE);

            if (statusBean != null) {
                Log.i(TAG, "initValue, call tipMessage");
                updateStatusTips(statusBean);
            } else {
                // With no bean, both tips show their offline text filled with " - " plus a fixed
                // string instead of a duration, and both icons show signal_0. The GPS part is
                // skipped when checkGpsOpen returns false, because it has already shown the
                // GPS-off tip.
                if (checkGpsOpen()) {
                    gpsTips.setVisibility(View.VISIBLE);
                    gpsTips.setText(MessageFormat.format(getResources().getString(R.string.B60_Text_03), " - " + getResources().getString(R.string.PN_30)));
                    gpsId.setImageResource(R.mipmap.signal_0);
                }
                gsmTips.setVisibility(View.VISIBLE);
                gsmTips.setText(MessageFormat.format(getResources().getString(R.string.B60_Text_02), " - " + getResources().getString(R.string.PN_30)));
                gsmId.setImageResource(R.mipmap.signal_0);
            }

        } else {
            // On this path the label stays visible, and clicking it refetches the position through
            // requestCarPosition.
            label.setVisibility(View.VISIBLE);
            textCarLocationFindCar.setVisibility(View.INVISIBLE);
            toMap.setVisibility(View.GONE);
            toMessage.setVisibility(View.VISIBLE);

            carSn = getIntent().getStringExtra("sn");
            carType = getIntent().getStringExtra("type");
            carName = getIntent().getStringExtra("name");
            titlebar_cartype.setText(carType);
            // An empty or missing name falls back to the serial number in the title.
            if (TextUtils.isEmpty(carName)) {
                titlebar_carsn.setText(carSn);
            } else {
                titlebar_carsn.setText(carName);
            }
        }

        // The three map managers are nested, each wrapping the next, and this activity is
        // registered as the map-ready listener on the outermost one.
        presenter = new CarLocationMapPresenter(CarLocationActivity.this,
                new MarkerClickMapViewManager(new LocationMapViewManager(new ShowMapViewManager()))
                        .setMapReadyListener(this)
        );
        // The bundle passed here pairs with onSaveInstanceState, which lets the presenter add its
        // state to the outgoing bundle.
        presenter.createView(getRootView(), bundle);
    }

    @Override
    public void onMapReady() {
        // The map can report ready while the activity is closing, so drawing is skipped in that
        // case.
        if (!isFinishing()) {
            if (isFromStatusPage) {
                // On the status path with no bean, nothing is drawn until a status event arrives.
                if (statusBean != null) {
                    updateStatus(statusBean, true);
                }
            } else {
                requestCarPosition();
            }
        }
    }

    @Override
    protected void setEventListener() {
        // Each view wired here goes to onClick, which acts on the view's id.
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

    /**
     * A non-null branch swaps the car panel for the branch panel and fills it in. Null does the
     * reverse, resets the selected id and asks the presenter to clear its selection. Domestic
     * builds also show tags, the store icon, the rating and the service count; overseas builds
     * hide them.
     */
    @Override
    public void selectMarks(BranchesListBean branch) {
        rlShowMapBottom.setVisibility(View.GONE);
        rl_branches_bottom.setVisibility(View.VISIBLE);
        if (branch != null) {
            if (Constants.IS_DOMESTIC) {//国内标签
                tag_cloud_view.setVisibility(View.VISIBLE);
                tag_cloud_view.setTags(Arrays.asList(branch.getTags()));
                String store_type = branch.getStore_type();
                niuBranchesImg.setVisibility(View.VISIBLE);
                ratingbar_rl.setVisibility(View.VISIBLE);

                // The store icon is set only for a non-empty store type. Otherwise the previous
                // background stays.
                if (!TextUtils.isEmpty(store_type) && store_type.length() > 0) {
                    niuBranchesImg.setBackgroundResource(ServiceManager.getPlaceIcon(store_type));
                }
                ratingbar.setRating(branch.getStar());
                ratingbarScore.setText(MathUtil.formatDecimal(branch.getStar() + "", 1));
                serviceMaintenanceNumber.setText(MessageFormat.format(getString(R.string.PN_79), branch.getServicequantity()));
            } else {
                tag_cloud_view.setVisibility(View.GONE); //海外标签
                niuBranchesImg.setVisibility(View.GONE);
                ratingbar_rl.setVisibility(View.GONE);
            }

            // contactNumber is kept for the choose_service call dialog. It is not cleared when the
            // selection is cleared.
            contactNumber = branch.getContact_number();
            textCarLocationShopTitle.setText(branch.getName());
            // The distance is printed as-is with a "km" suffix and no unit conversion, so 2.5
            // becomes "2.5km".
            branchesKm.setText(branch.getDistance() + "km");
            branchesAddress.setText(branch.getAddress());
            // Stored for the detail screen (id) and for navigation to the branch (coordinates).
            selectedBranchId = branch.getId();
            branchLat = branch.getLat();
            branchLng = branch.getLng();

        } else {
            rl_branches_bottom.setVisibility(View.GONE);
            rlShowMapBottom.setVisibility(View.VISIBLE);
            selectedBranchId = -1;
            if (presenter != null) {
                presenter.clearSelection(true);
            }
        }
    }

    /**
     * The list is always stored, but markers are drawn only while the branch layer is on. This
     * lets onEvent draw the stored list later.
     */
    @Override
    public void setNetworkNearbyData(List<BranchesListBean> branches) {
        branchesList = branches;
        if (serviceAndCollectionShare.isBranchesShown()) {
            if (presenter != null) {
                presenter.showBranchMarkers(branches);
            }
        }
    }

    /**
     * Computes how old the GPS and GSM timestamps are. For GSM, an age of at least one hour shows
     * the offline text with the elapsed duration and the signal_0 icon. Otherwise a low-signal
     * alarm fires when the ignition flag (NCT V1/V3) or lock status (other types) is 0 and the GSM
     * level is at most 5. For example, a GSM timestamp 90 minutes old gives 5,400,000 ms, which is
     * at least 3,600,000, so the offline text shows 90 minutes.
     */
    private void updateStatusTips(StatusUpdatedBean statusBean) {
        long now = System.currentTimeMillis();
        long GPSTIME = statusBean.getGpsTimestamp();
        long GSMTIME = statusBean.getInfoTimestamp();

        long gpsTimeDiff = (now - GPSTIME);
        long gsmTimeDiff = (now - GSMTIME);

        boolean gsmOtherAlarm = false;
        boolean gsmOfflineAlarm = false;
        if (gsmTimeDiff >= offlineThresholdMillis) {
            // A timestamp of 0 or less makes the difference roughly the current epoch time. It is
            // still flagged offline, but the duration shown is 0 instead of decades.
            gsmTips.setText(MessageFormat.format(getResources().getString(R.string.B60_Text_02), DateUtils.formatDuration(getApplicationContext(), GSMTIME <= 0 ? 0 : gsmTimeDiff)));
            gsmId.setImageResource(R.mipmap.signal_0);
            gsmOfflineAlarm = true;
        } else {
            if (CarType.isNctV1OrV3(CarShare.getInstance().getProductType())) {
                if (statusBean.getIsAccOn() == 0 && statusBean.getGsm() <= 5) {
                    gsmOtherAlarm = true;
                    gsmTips.setText(getResources().getString(R.string.NC025));
                }
            } else {
                if (statusBean.getLockStatus() == 0 && statusBean.getGsm() <= 5) {
                    gsmOtherAlarm = true;
                    gsmTips.setText(getResources().getString(R.string.NC025));
                }
            }
        }

        // Visibility is set once after both branches, so the tip hides whenever neither alarm
        // applies.
        gsmTips.setVisibility(gsmOtherAlarm || gsmOfflineAlarm ? View.VISIBLE : View.GONE);

        // When checkGpsOpen returns false, it has already shown the GPS-closed tip and icon, and
        // this block leaves them untouched.
        if (checkGpsOpen()) {
            boolean gpsOtherAlarm = false;
            boolean gpsOfflineAlarm = false;
            if (gpsTimeDiff >= offlineThresholdMillis) {
                gpsTips.setText(MessageFormat.format(getResources().getString(R.string.B60_Text_03), DateUtils.formatDuration(getApplicationContext(), GPSTIME <= 0 ? 0 : gpsTimeDiff)));
                gpsId.setImageResource(R.mipmap.signal_0);
                gpsOfflineAlarm = true;
            } else if (!gsmOtherAlarm) {
                if (CarType.isNctV1OrV3(CarShare.getInstance().getProductType())) {
                    if (statusBean.getIsAccOn() == 0 && statusBean.getGps() <= 1) {
                        gpsTips.setVisibility(View.VISIBLE);
                        gpsOtherAlarm = true;
                        gpsTips.setText(getResources().getString(R.string.NC024));
                    }
                } else {
                    if (statusBean.getLockStatus() == 0 && statusBean.getGps() <= 1) {
                        gpsTips.setVisibility(View.VISIBLE);
                        gpsOtherAlarm = true;
                        gpsTips.setText(getResources().getString(R.string.NC024));
                    }
                }
            }
            // The same single final visibility decision as for GSM, covering both GPS alarm kinds.
            gpsTips.setVisibility(gpsOfflineAlarm || gpsOtherAlarm ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns false only on overseas builds with a known car whose GPS switch feature is supported
     * and reported off. In that case, as a side effect, it shows the GPS-closed tip and icon.
     * Domestic builds and cars without the feature always get true.
     */
    private boolean checkGpsOpen() {
        Log.i(TAG, "checkGpsOpen");
        if (Constants.IS_OVERSEAS && carManageBean != null) {
            ScooterDeviceFeatures switchFeatures = carManageBean.getGpsSwitchFeatures();
            Log.i(TAG, "checkGpsOpen gpsFeature = " + switchFeatures);
            if (switchFeatures != null && switchFeatures.isSupport && switchFeatures.isStatusOff()) {
                gpsTips.setVisibility(View.VISIBLE);
                gpsTips.setText(R.string.B5_Text_01);
                gpsId.setImageResource(R.mipmap.icon_gps_closed);
                return false;
            }
        }
        return true;
    }

    /**
     * The call sites pass latitude as x and longitude as y. The address is resolved asynchronously
     * and applied only if the activity is not finishing. An empty result is replaced with a
     * fallback string.
     */
    void updateCarAddress(double x, double y) {
        new SearchAddress().reverseGeocode(x, y, new SearchAddress.AddressCallBack() {
            @Override
            public void onAddressResolved(String addressResult) {
                if (!isFinishing()) {
                    if (TextUtils.isEmpty(addressResult)) {
                        addressResult = getResources().getString(R.string.B33_Title_02_44);
                    }
                    if (carAddress != null) {
                        carAddress.setText(addressResult);
                    }
                }
            }
        });
    }

    /**
     * The order matters. The position is set before the address lookup and markers read it, and
     * the camera moves only when isFirst is true. Signal icons are set from levels before
     * updateStatusTips runs, so an offline channel's signal_0 icon replaces the level icon instead
     * of being overwritten by it.
     */
    protected void updateStatus(StatusUpdatedBean data, boolean isFirst) {
        showLocationTime(data.getGpsTimestamp());

        latitude = data.getPostion().getLat();
        longitude = data.getPostion().getLng();

        updateCarAddress(latitude, longitude);
        addCarMarkers(isFirst);

        int currentGpsLevel = data.getGps();
        if (gpsId != null) {
            int id = DisplayViewUtils.getSignalIconForGps(currentGpsLevel);
            // An icon id of 0 means no icon for that level, and the previous icon is kept.
            if (id != 0) {
                gpsId.setImageResource(id);
            }
        }
        if (gsmId != null) {
            int id = DisplayViewUtils.getSignalIconForGsm(data.getGsm());
            if (id != 0) {
                gsmId.setImageResource(id);
            }
        }

        // These two times are shown without a year. The location time in showLocationTime includes
        // one.
        gsm_time.setText(DateUtils.formatDate(data.getInfoTimestamp(), "MM-dd, HH:mm:ss"));
        gps_time.setText(DateUtils.formatDate(data.getGpsTimestamp(), "MM-dd, HH:mm:ss"));

        updateStatusTips(data);
    }

    /**
     * Draws the car marker and its alarm circle at the current latitude and longitude. It
     * recenters the camera only when isFirst is true: the first status draw, a position fetch and
     * the recovery button pass true, while live status events pass false.
     */
    synchronized void addCarMarkers(boolean isFirst) {
        Log.d(TAG, "addCarMarkersToMap, socketLat=" + latitude + "socketLng=" + longitude + "==moveCamera=" + isFirst);
        if (presenter != null) {
            presenter.showNiuMarker(latitude, longitude);
            presenter.showAlarmCircle(latitude, longitude);
            if (isFirst) {
                presenter.moveTo(latitude, longitude);
            }
        }
    }

    /**
     * Drops events for a different serial when carSn is set. Event ids 4 and 6 are handled
     * identically, by calling updateStatus without moving the camera, and other ids are only
     * logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNiuStatusUpdateEvent(NiuStatusUpdateEvent event) {
        if (!isFinishing()) {
            String deviceId = CarShare.getInstance().getSn();
            // On the status path carSn is null, so events for any serial are accepted.
            if (!TextUtils.isEmpty(carSn) && !deviceId.equals(carSn)) {
                return;
            }

            int currentEvent = event.getCurrentEvent();
            Log.d(TAG, "onNiuStateEvent, eventId=" + currentEvent);
            try {
                // 4: 连接成功, 6: 状态更新
                switch (currentEvent) {
                    case 4: {
                        Log.i(TAG, "连接成功");
                        StatusUpdatedBean data = event.getStatusUpdatedBean();
                        if (data != null) {
                            Log.d(TAG, "连接成功111");
                            updateStatus(data, false);
                        }
                        break;
                    }
                    case 6: {
                        Log.d(TAG, "更新");
                        StatusUpdatedBean data = event.getStatusUpdatedBean();
                        if (data != null) {
                            updateStatus(data, false);
                        }
                        break;
                    }
                    default:
                        Log.d(TAG, "unrecognized event");
                        break;
                }
            } catch (Exception e) {
                // Any exception from applying the update is reported to Crashlytics with the event
                // serialized as JSON by fastjson, instead of crashing the main thread.
                Crashlytics.logException(new NiuException("" + JSON.toJSONString(event), e));
            }
        }
    }

    /**
     * Only a value of 1 in intIsCollectionOrService is handled; other values are ignored. A true
     * status redraws the stored branch list. A false status calls destroyMap, then draws the
     * location marker, its circle and the car marker again without moving the camera.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ServiceAndCollectionDialogEvent event) {
        if (!isFinishing()) {
            int isCollection = event.intIsCollectionOrService;
            boolean status = event.status;
            if (isCollection == 1) {
                if (status) {
                    if (presenter != null) {
                        presenter.showBranchMarkers(branchesList);
                    }
                } else {
                    if (presenter != null) {
                        presenter.destroyMap();
                        presenter.showLocationMarker();
                        presenter.showLocationCircle();
                        addCarMarkers(false);
                    }
                }
            }
        }
    }

    private void showLocationTime(long time) {
        if (carEndLocationTiem != null) {
            // Uses the absolute value of the timestamp for the relative text, and a zero timestamp
            // gives the fallback string. The full date line always uses the raw value.
            String times = Math.abs(time) > 0 ? DateUtils.formatRelativeTime(Math.abs(time), System.currentTimeMillis(),
                    getApplicationContext()) : this.getString(R.string.PN_29);
            mtie.setText(times);
            carEndLocationTiem.setText(DateUtils.formatDate(time, "yyyy-MM-dd, HH:mm:ss"));
        }
    }

    @Override
    public void onClick(View v) {
        // A click that isFastClickWithin(300) reports as too soon is dropped before any case runs.
        if (UIUtils.isFastClickWithin(300)) {
            return;
        }
        switch (v.getId()) {
            case R.id.car_address:
            case R.id.branches_address:
                EventStatistic.carLocationAddress();
                // The drawing cache is built before it is read, so the navigation dialog gets a
                // current snapshot of the root view.
                getRootView().buildDrawingCache();
                // The car's address leads to the car, the branch's address to the selected branch.
                boolean toBranch = v.getId() == R.id.branches_address;
                // If no branch has been selected yet, the branch target is 0.0, 0.0.
                ServiceWindowUtils.showNavigationDialog(this, toBranch ? branchLat : latitude,
                        toBranch ? branchLng : longitude, getRootView().getDrawingCache());
                break;
            case R.id.goBack:
                finish();
                break;
            case R.id.gps_tips:
                // Each click flips the marquee tip between its selected and unselected state.
                if (!gpsTips.isSelected()) {
                    gpsTips.setSelectedState(true);
                } else {
                    gpsTips.setSelectedState(false);
                }
                break;
            case R.id.gsm_tips:
                if (!gsmTips.isSelected()) {
                    gsmTips.setSelectedState(true);
                } else {
                    gsmTips.setSelectedState(false);
                }
                break;
            case R.id.label:
                Log.d("label", "label=" + label.getText());
                requestCarPosition();
                break;
            case R.id.img_carlocation_place:
                Intent intent_MORE = new Intent(CarLocationActivity.this, PlaceServiceStoreActivity.class);
                // If either stored coordinate is exactly 0, both are replaced by the socket-stored
                // position. For example, latitude 0 with longitude 120 swaps both.
                double latitude2 = ServiceShare.getInstance().getLatitude();
                double longitude2 = ServiceShare.getInstance().getLongitude();
                if (latitude2 == 0 || longitude2 == 0) {
                    latitude2 = SocketShare.getInstance().getLatitude();
                    longitude2 = SocketShare.getInstance().getLongitude();
                }
                intent_MORE.putExtra("extra_latitude", latitude2);
                intent_MORE.putExtra("extra_longitude", longitude2);
                startActivity(intent_MORE);
                break;
            case R.id.rl_show_map_person:
                // Recenters on the user's location and closes the branch panel.
                if (presenter != null) {
                    presenter.moveToLocation();
                }
                selectMarks(null);
                break;
            case R.id.rl_show_map_recovery:
                // Redraws the car marker with a camera move back to the car and closes the branch
                // panel.
                addCarMarkers(true);
                selectMarks(null);
                break;
            case R.id.text_car_location_findcar:
                // Does nothing without a bean. For an offline car, the button is disabled with no
                // timer started, so nothing on this screen enables it again.
                if (statusBean != null) {
                    PhoneUtil.vibrate(getApplicationContext());
                    if (!statusBean.isOnline()) {
                        ToastView.showToast(getApplicationContext(), R.string.J2_16_Text_01);
                        textCarLocationFindCar.setClickable(false);
                        return;
                    }
                    /* 禁止连续点击查找车辆功能 */
                    textCarLocationFindCar.setClickable(false);
                    Drawable findCarTop = ContextCompat.getDrawable(getApplicationContext(), R.mipmap.car_location_unfind_car);
                    textCarLocationFindCar.setCompoundDrawablesWithIntrinsicBounds(null, findCarTop, null, null);
                    // Any running countdown is cancelled first, so two timers never update the
                    // button together.
                    if (findCarTimer != null) {
                        findCarTimer.cancel();
                    }/*启动查找车辆倒计时*/

                    // Runs 20,500 ms with 1,000 ms ticks. The first tick sees about 20,500 left
                    // and shows 20,500 / 1,000 - 1 = 19, counting down toward 0. The clamp keeps
                    // ticks under 1,000 ms at 0 instead of -1.
                    findCarTimer = new CountDownTimer(20500, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (!isFinishing()) {/*倒计时滚动显示*/
                                int num = (int) (millisUntilFinished / 1000) - 1;
                                textCarLocationFindCar.setText((num < 0 ? 0 : num) + "");
                            }
                        }

                        @Override
                        public void onFinish() {/*倒计时完成后恢复寻车按钮*/
                            if (!isFinishing()) {
                                // Clearing the field marks that no countdown is running, which
                                // onError and the next click check.
                                findCarTimer = null;
                                textCarLocationFindCar.setClickable(true);
                                textCarLocationFindCar.setText(R.string.J2_4_Title_01_8);
                                Drawable findCarTop = ContextCompat.getDrawable(getApplicationContext(), R.mipmap.car_location_find_car);
                                textCarLocationFindCar.setCompoundDrawablesWithIntrinsicBounds(null, findCarTop, null, null);
                            }
                        }
                    }.start();
                    // The ring command is sent after the countdown starts. On success the
                    // countdown alone restores the button. On error the toast shows, the countdown
                    // stops and the button is restored immediately.
                    CarManager.createCmd("ring", new RequestDataCallback<String>() {
                        @Override
                        public void onSuccess(ResultSupport<String> result) {
                            if (isFinishing()) {
                                return;
                            }
                        }

                        @Override
                        public void onError(String desc, int code) {
                            if (isFinishing()) {
                                return;
                            }
                            ToastView.showToast(getApplicationContext(), desc);
                            if (findCarTimer != null) {
                                findCarTimer.cancel();
                                findCarTimer = null;
                            }
                            textCarLocationFindCar.setClickable(true);
                            textCarLocationFindCar.setText(R.string.J2_4_Title_01_8);
                            Drawable findCarTop = ContextCompat.getDrawable(getApplicationContext(), R.mipmap.car_location_find_car);
                            textCarLocationFindCar.setCompoundDrawablesWithIntrinsicBounds(null, findCarTop, null, null);
                        }
                    });
                }
                break;
            case R.id.choose_service:
                // The number comes from the last selected branch and is null if none has been
                // selected.
                PhoneDialog.getInstance().showCallDialog(this, contactNumber, getResources()
                        .getString(R.string.PN_94), getString(R.string.C11_9_Text_01_64));
                break;
            case R.id.rl_branches_bottom:
                Intent intent = new Intent(CarLocationActivity.this, WebDotDetailActivity.class);
                // The extra named "webdot_detail_POSITION" carries the branch id, or -1 when none
                // is selected.
                intent.putExtra("webdot_detail_POSITION", selectedBranchId);
                startActivity(intent);
                break;
            case R.id.rl_network_layer:
                // The popup's y position is the layer button's bottom minus 100 dp in pixels. For
                // example, a bottom of 900 px at density 3 gives 900 - 300 = 600.
                ShowServiceAndCollectionDialog.showAtPosition(CarLocationActivity.this, rl_network_layer
                        .getBottom() - DensityUtil.dip2px(getApplicationContext(), 100.0F));
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        if (presenter != null) {
            presenter.destroyMap();
        }
        super.finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter adds its map state to the same bundle after the framework has saved the
        // views.
        if (presenter != null) {
            ((CarLocationMapPresenter) presenter).onSaveInstanceState(outState);
        }
    }

    /**
     * Uses carSn, which is set only on the non-status path. With data, it updates the coordinates,
     * the address, the markers with a camera move, and the location time. Without data, or on
     * error, it shows a toast. All of this is skipped once the activity is finishing.
     */
    protected void requestCarPosition() {
        CarManager.getCurrentPosition(carSn, new RequestDataCallback<PositionBean>() {
            @Override
            public void onSuccess(ResultSupport<PositionBean> result) {
                if (!isFinishing()) {
                    PositionBean locationBean = result.getData();
                    if (locationBean != null) {
                        latitude = locationBean.getLat();
                        longitude = locationBean.getLng();
                        updateCarAddress(latitude, longitude);
                        addCarMarkers(true);
                        showLocationTime(locationBean.getTimestamp());
                    } else {
                        ToastView.showToast(getApplicationContext(), R.string.E1_2_Text_03);
                    }
                }
            }

            @Override
            public void onError(String desc, int code) {
                if (!isFinishing()) {
                    ToastView.showToast(getApplicationContext(), desc);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the map's lifecycle in step with the activity.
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
        if (presenter != null) {
            // Setting the presenter to null makes later null-checked calls skip their map work.
            presenter.onDestroy();
            presenter = null;
        }
        // Cancelling the timer stops onTick and onFinish from running after destruction.
        if (findCarTimer != null) {
            findCarTimer.cancel();
            findCarTimer = null;
        }
        // Pairs with the register in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setPresenter(CarLocationMapContract.Presenter presenter) {
        // Lets the presenter replace the field that initValue assigned.
        this.presenter = presenter;
    }

    @Override
    public boolean isViewFinished() {
        // Lets the presenter ask whether the screen is closing before it updates the view.
        return isFinishing();
    }
}
