/*
 * Abstract service home screen that passes lifecycle calls on to an attached map presenter,
 * handles taps on its service entries, shows one chosen service branch in a card with a map
 * marker, and shows or hides a badge on the smart-service entry from the current car's service
 * deadline. Subclasses supply initData, which initViews calls once the status-bar spacer is sized.
 * The presenter arrives through setPresenter or attachPresenter, and each lifecycle call is
 * skipped while it is null, so it may be attached late. bindBranch fills latitude, longitude,
 * contactNumber and webDotPosition for onClick to use. refreshCar keeps sn in step with the
 * current car, and loadCarExpirationDate fills serviceData for the self-check entry.
 */
package com.vallaren.cloud.service.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseFragmentNew;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.bean.DataServiceBean;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.constant.Configure;
import com.vallaren.cloud.dialog.ExperienceModeDialog;
import com.vallaren.cloud.dialog.PhoneDialog;
import com.vallaren.cloud.dialog.ServiceWindowUtils;
import com.vallaren.cloud.event.CarSwitchEvent;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.manager.ServiceManager;
import com.vallaren.cloud.map.BaseMapViewContract;
import com.vallaren.cloud.map.bean.MarkersBean;
import com.vallaren.cloud.modules.servicestore.PriorSiteSelectActivity;
import com.vallaren.cloud.modules.servicestore.WebDotDetailActivity;
import com.vallaren.cloud.service.activity.LineReportMaintain;
import com.vallaren.cloud.service.activity.ServiceActivity;
import com.vallaren.cloud.service.activity.SmartServiceActivity;
import com.vallaren.cloud.statistic.EventStatistic;
import com.vallaren.cloud.store.CarShare;
import com.vallaren.cloud.store.ServiceShare;
import com.vallaren.cloud.store.SocketShare;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.cloud.utils.Log;
import com.vallaren.utils.MathUtil;
import com.vallaren.cloud.utils.UIUtils;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.x5Utils.UrlUtils;
import com.vallaren.cloud.view.ServiceItemTextView;
import com.vallaren.cloud.view.TagCloudView;

import java.text.MessageFormat;
import java.util.Arrays;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc Service home page
 */
public abstract class BaseTYServiceMainFragment extends BaseFragmentNew implements View.OnClickListener, BaseMapViewContract.View<BaseMapViewContract.Presenter> {
    protected static final String TAG = "TYServiceMainFragment";
    /**
     * Serial of the car whose service deadline was last requested; refreshCar compares against it
     * to skip repeat loads, and the request callbacks compare against it to drop stale replies.
     */
    String sn;

    /**
     * Branch phone number set by bindBranch; the choose_service tap only opens the call dialog
     * when this is non-empty.
     */
    String contactNumber;

    /**
     * Branch coordinates from bindBranch, handed to the navigation dialog; they stay 0.0 until a
     * branch is bound.
     */
    double latitude;
    double longitude;

    /**
     * Map presenter that receives the lifecycle calls and the branch markers; null until attached,
     * and every use checks for that.
     */
    protected BaseMapViewContract.Presenter presenter;
    @BindView(R.id.service_main_record)
    TextView serviceMainRecord;
    @BindView(R.id.titleheight)
    View titleheight;
    @BindView(R.id.ty_repairs_line_ll)
    LinearLayout tyRepairsLineLl;
    @BindView(R.id.ty_cell_customer_service_ll)
    LinearLayout tyCellCustomerServiceLl;
    @BindView(R.id.ty_self_checking_ll)
    LinearLayout tySelfCheckingLl;
    @BindView(R.id.ty_branches_new_ll)
    LinearLayout tyBranchesNewLl;
    @BindView(R.id.ll_service_site_bottom)
    LinearLayout llServiceSiteBottom;
    @BindView(R.id.choose_service)
    View choose_service;
    @BindView(R.id.img_placeadapter_icon)
    ImageView imgPlaceadapterIcon;
    @BindView(R.id.text_placeadapter_title)
    TextView textPlaceadapterTitle;
    @BindView(R.id.ty_smart_service_tv)
    ServiceItemTextView ty_smart_service_tv;
    @BindView(R.id.ratingbar_placeadapter_score)
    RatingBar ratingbarPlaceadapterScore;
    @BindView(R.id.text_placeadapter_score)
    TextView textPlaceadapterScore;
    @BindView(R.id.text_placeadapter_nums)
    TextView textPlaceadapterNums;
    @BindView(R.id.tag_cloud_view)
    TagCloudView tag_cloud_view;
    @BindView(R.id.service_rl)
    RelativeLayout service_rl;
    @BindView(R.id.text_placeadapter_position)
    TextView textPlaceadapterPosition;
    @BindView(R.id.text_placeadapter_distance)
    TextView textPlaceadapterDistance;
    /**
     * Id of the bound branch, or -1 while none is bound; the service_rl tap opens the detail
     * screen only when it is not -1.
     */
    int webDotPosition = -1;

    @Override
    public void setPresenter(BaseMapViewContract.Presenter presenter) {
        // Delegates to attachPresenter, so both entry points store the presenter in the same way.
        attachPresenter(presenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ty_service_main_fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart=");
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d(TAG, "onResume=");
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause=");
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop=");
        if (presenter != null) {
            presenter.onStop();
        }
    }

    @Override
    public void onDestroyView() {
        // Unlike the other lifecycle methods, nothing is passed to the presenter here; it gets
        // onDestroy only when the fragment itself is destroyed.
        super.onDestroyView();
        Log.d(TAG, "onDestroyView=");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy=");
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // From KitKat on, the spacer is given the status-bar height so content starts below it; on
        // older versions it collapses to height 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            titleheight.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, Configure.Dimens.statusBarHeight));
        } else {
            titleheight.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, 0));
        }
        // Called last so subclass setup runs on views that are already bound and sized.
        initData(savedInstanceState);
    }

    protected abstract void initData(Bundle savedInstanceState);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.d(TAG, "setUserVisibleHint=" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCar(CarSwitchEvent event) {
        // Events for non-NCT cars return here, leaving sn, serviceData and the badge as they were.
        if (!CarType.isNctV1OrV3(CarShare.getInstance().getProductType())) { // not an NCT car
            Log.e(TAG, "refreshCar, current car is not NCT");
            return;
        }
        String currentSn = CarShare.getInstance().getSn();
        Log.d(TAG, "refreshCar, sn=" + currentSn + ", mSn=" + sn);
        // The first event loads because sn starts null and equals(null) is false; later events for
        // the same serial cause no new request.
        if (!currentSn.equals(sn)) {
            sn = currentSn;
            loadCarExpirationDate();
        }
    }

    @Override
    protected void initListeners() {
        serviceMainRecord.setOnClickListener(this);
        tyRepairsLineLl.setOnClickListener(this);
        tyCellCustomerServiceLl.setOnClickListener(this);
        tySelfCheckingLl.setOnClickListener(this);
        tyBranchesNewLl.setOnClickListener(this);
        llServiceSiteBottom.setOnClickListener(this);
        choose_service.setOnClickListener(this);
        textPlaceadapterPosition.setOnClickListener(this);
        service_rl.setOnClickListener(this);
    }

    void bindBranch(BranchesListBean branchesListBean) {

        // These fields are stored before anything is drawn, so the taps in onClick use this branch
        // even when the store type is empty and no marker or icon is set.
        latitude = branchesListBean.getLat();
        longitude = branchesListBean.getLng();
        contactNumber = branchesListBean.getContact_number();
        webDotPosition = branchesListBean.getId();

        addWebDotMarker(branchesListBean);
        String storeType = branchesListBean.getStore_type();
        String[] tagsArray = branchesListBean.getTags();
        // With an empty or null store type the icon is left unchanged, so it may still show the
        // previous branch's icon.
        if (storeType != null && storeType.length() > 0)
            imgPlaceadapterIcon.setImageResource(ServiceManager.getPlaceIcon(storeType));
        //set title name
        textPlaceadapterTitle.setText(branchesListBean.getName());
        //set score
        textPlaceadapterScore.setText(MathUtil.formatDecimal(branchesListBean.getStar() + "", 1));
        // The rating bar gets the raw star value, while the text above it is formatted to one
        // decimal place.
        ratingbarPlaceadapterScore.setRating(branchesListBean.getStar());
        //set services nums
        textPlaceadapterNums.setText(MessageFormat.format
                (getString(R.string.PN_79), branchesListBean.getServicequantity()));
        //set address;
        textPlaceadapterPosition.setText(branchesListBean.getAddress());
        // The distance is joined with "km" as is, so a distance of 3.2 shows as "3.2km".
        textPlaceadapterDistance.setText(branchesListBean.getDistance() + "km");
        tag_cloud_view.setTags(Arrays.asList(tagsArray));
    }

    public void addBranchMarker(BranchesListBean branchesListBean, int res) {
        Log.d(TAG, "addBranchesMarkersToMap=" + branchesListBean.toString());
        // A branch at 0,0 counts as having no position and gets no marker; a single non-zero
        // coordinate is enough to add one.
        if (Math.abs(branchesListBean.getLat()) != 0 || Math.abs(branchesListBean.getLng()) != 0) {
            if (presenter != null) {
                presenter.addMarker(new MarkersBean(0.5f, 1.0f, branchesListBean.getLat(),
                        branchesListBean.getLng(), res));
                // After the marker is added, the map moves to the branch's point.
                presenter.moveTo(branchesListBean.getLat(), branchesListBean.getLng());
            }
        }
    }

    /**
     * Synchronized on the fragment, so two calls never add markers at the same time; no marker is
     * added when the store type is empty or null.
     */
    public synchronized void addWebDotMarker(BranchesListBean branchesListBean) {
        Log.d(TAG, "addWebDotToMark");
        String storeType = branchesListBean.getStore_type();
        if (storeType != null && storeType.length() > 0)
            addBranchMarker(branchesListBean, ServiceManager.getCarLocationIcon(storeType, false));
    }

    @Override
    public void onClick(View v) {
        // Taps that UIUtils reports as coming within 300 of the previous one are dropped before
        // any case runs.
        if (UIUtils.isFastClickWithin(300)) return;
        switch (v.getId()) {

            case R.id.service_main_record:
                // When showIfLoggedIn returns true the tap stops here; the same check guards line
                // repair and self-check, but not the hotline or branch entries.
                if (ExperienceModeDialog.showIfLoggedIn(getActivity()))
                    return;
                EventStatistic.myMianPageToMyService();
                startActivity(new Intent(mActivity, ServiceActivity.class));
                break;
            case R.id.ty_repairs_line_ll:
                if (ExperienceModeDialog.showIfLoggedIn(getActivity()))
                    return;
                // The two extras tell LineReportMaintain which kind of report to open.
                Intent intent = new Intent(getActivity(), LineReportMaintain.class);
                intent.putExtra("service_line_report_maintain", "type_line_maintain");
                intent.putExtra("postType", "lineRepair");
                startActivity(intent);
                EventStatistic.serviceMainToLineReport();
                break;
            case R.id.ty_cell_customer_service_ll:
                // Fixed hotline number with two string resources; no login check runs first.
                PhoneDialog.getInstance().showCallDialog(getActivity(), "4000-000-000",
                        getResources().getString(R.string.PN_94), getResources().getString(R.string.C1_2_Text_01_64));
                EventStatistic.serviceMainToCS();
                break;
            case R.id.ty_self_checking_ll:
                if (ExperienceModeDialog.showIfLoggedIn(getActivity()))
                    return;
                // Does nothing while serviceData is null, which covers no car, a pending load
                // (loadCarExpirationDate clears it first) and a failed load, or while smart
                // service is disabled.
                if (serviceData != null && serviceData.isEnable()) { //smart service on
                    Log.d(TAG, "user_intellect_service");
                    String url = DataServiceBean.processSmartServiceUrl(serviceData);
                    Log.d(TAG, url + "");
                    Intent smartIntent = new Intent(mActivity, SmartServiceActivity.class);
                    smartIntent.putExtra("NIU_DATA_URL", url);
                    startActivity(smartIntent);
                }
                break;
            case R.id.ty_branches_new_ll:
            case R.id.ll_service_site_bottom: {
                // These locals hide the branch coordinate fields; they are a location read from
                // ServiceShare, with SocketShare as a fallback.
                double latitude = ServiceShare.getInstance().getLatitude();
                double longitude = ServiceShare.getInstance().getLongitude();
                Log.d(TAG, latitude + "==" + longitude);
                // If either value is 0 the whole pair is replaced; for example (31.2, 0) from
                // ServiceShare is dropped in favour of SocketShare's pair.
                if (latitude == 0 || longitude == 0) {
                    latitude = SocketShare.getInstance().getLatitude();
                    longitude = SocketShare.getInstance().getLongitude();
                }
                Log.d(TAG, latitude + "=" + longitude);
                // The site picker opens only if at least one coordinate is non-zero; only
                // activity_from = 1 is passed, not the coordinates.
                if (latitude != 0 || longitude != 0) {
                    Intent i = new Intent(mActivity, PriorSiteSelectActivity.class);
                    i.putExtra("activity_from", 1);
                    startActivity(i);
                    EventStatistic.serviceMainToServiceOutlets();
                }
                break;
            }
            case R.id.choose_service:
                if (!TextUtils.isEmpty(contactNumber))
                    PhoneDialog.getInstance().showCallDialog(mActivity, contactNumber,
                            getResources().getString(R.string.PN_94), getString(R.string.C11_9_Text_01_64));
                break;
            case R.id.service_rl: // Web points
                // -1 means no branch was bound yet, so the tap is ignored.
                if (webDotPosition != -1) {
                    Intent intentDetail = new Intent(getContext(), WebDotDetailActivity.class);
                    intentDetail.putExtra("webdot_detail_POSITION", webDotPosition);
                    startActivity(intentDetail);
                }
                break;
            case R.id.text_placeadapter_position:
                // The drawing cache must be built before getDrawingCache is read, so the dialog
                // gets a snapshot of the current window along with the branch coordinates, which
                // are 0,0 if no branch is bound.
                mActivity.getWindow().getDecorView().buildDrawingCache();
                ServiceWindowUtils.showNavigationDialog(mActivity, latitude, longitude, mActivity.getWindow().getDecorView().getDrawingCache());
                break;
            default:
                break;
        }
    }


    public void attachPresenter(BaseMapViewContract.Presenter mapPresenter) {
        // Replaces any earlier presenter without calling lifecycle methods on it, so a presenter
        // attached after onStart gets no onStart.
        this.presenter = mapPresenter;
    }


    /**
     * Deadline data last loaded for sn; null before any load, while a load is pending, after an
     * error, and when the car is unknown.
     */
    DataServiceBean serviceData = null;

    /**
     * Get the expiration date of the vehicle
     */
    protected void loadCarExpirationDate() {
        Log.i(TAG, "getCarExpirationDate");
        // Cleared first so the self-check tap cannot use data from the previous car while the new
        // request is pending.
        serviceData = null;
        CarManageBean carData = CarManager.getInstance().findCarBySn(sn);
        if (carData == null) {
            // With no car for sn, no request is made and the badge is hidden.
            ty_smart_service_tv.setNotifyVisible(false);
        } else {
            // The serial is captured so each reply can be matched against the car that is current
            // when it arrives.
            final String requestSn = sn;
            ServiceManager.loadServiceDeadline(carData.getSn(), carData.getFrameNo(), new RequestDataCallback<DataServiceBean>() {
                @Override
                public void onSuccess(ResultSupport<DataServiceBean> result) {
                    // Replies are dropped if the fragment is no longer added or the user switched
                    // to another car in the meantime, so an older request cannot overwrite newer
                    // state.
                    if (!isAdded() || !requestSn.equals(sn)) return;
                    Log.i(TAG, "getCarExpirationDate, onSuccess");
                    serviceData = result.getData();
                    if (serviceData == null) {
                        ty_smart_service_tv.setNotifyVisible(false);
                    } else if (serviceData.getSimStatus() == 2) {
                        ty_smart_service_tv.setNotifyVisible(true);
                    } else {
                        // The days between the deadline and now come back as a string; the badge
                        // shows for any value of 30 or less, for example "12" shows it and "45"
                        // hides it, and an empty result hides it.
                        String day = DateUtils.getDaysBetween(serviceData.getDeadline(), DateUtils.getCurrentDateTimeString());
                        Log.i(TAG, "getCarExpirationDate, onSuccess, day = " + day);
                        if (!TextUtils.isEmpty(day) && 30 >= Integer.valueOf(day)) {
                            ty_smart_service_tv.setNotifyVisible(true);
                        } else {
                            ty_smart_service_tv.setNotifyVisible(false);
                        }
                    }
                }

                @Override
                public void onError(String message, int errcode) {
                    // Same staleness check as onSuccess, so an error for a superseded car leaves
                    // the current badge alone.
                    if (!isAdded() || !requestSn.equals(sn)) return;
                    Log.e(TAG, "getCarExpirationDate onError, " + message);
                    // On error serviceData stays null, so the self-check tap also does nothing
                    // until a load succeeds.
                    ty_smart_service_tv.setNotifyVisible(false);
                }
            });
        }
    }

}
