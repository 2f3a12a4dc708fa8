/*
 * Shows one service order's details on a view-pager page. The order number arrives through the
 * fragment arguments, the detail is fetched the first time the page becomes visible, and
 * showOrderDetail renders it according to the order state. Three paths replace the held order and
 * render it again: cancelling through the appointment dialog (showMessage, then submitComment),
 * accepting in state 7 (confirmOrder), and a ServiceCommentEvent posted on the EventBus. Each of
 * these sets orderUpdated, so getServiceOrder gives the host the new order only after such a
 * change. The fragment stays registered on the EventBus from initViews until onDestroy, and every
 * network callback checks isAdded before it touches views.
 */
package com.vallaren.cloud.service.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.base.BaseViewPagerFragment;
import com.vallaren.cloud.bean.ServiceOrderBean;
import com.vallaren.cloud.bean.ServiceOrderDetailInfo;
import com.vallaren.cloud.common.ImageItemsAdapter;
import com.vallaren.cloud.constant.LanguageConfig;
import com.vallaren.cloud.dialog.PhoneDialog;
import com.vallaren.cloud.dialog.ServiceDialogUtils;
import com.vallaren.cloud.dialog.ServiceWindowUtils;
import com.vallaren.cloud.event.ServiceCommentEvent;
import com.vallaren.cloud.manager.ServiceManager;
import com.vallaren.cloud.modules.servicestore.WebDotDetailActivity;
import com.vallaren.cloud.service.activity.ServiceCommentActivity;
import com.vallaren.cloud.service.activity.ServiceDetailActivity;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.utils.DensityUtil;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.UIUtils;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceOrdersDetailsFragment extends BaseViewPagerFragment implements ServiceDialogUtils.CancleAppointmentListener {

    private final static String logTag = ServiceOrdersDetailsFragment.class.getSimpleName();
    /**
     * Read from the "number" argument in onCreate and sent with every request; it stays null if
     * the fragment was created without arguments.
     */
    private String orderNumber;
    /**
     * The last order returned by the server or by a comment event; showOrderDetail reads its
     * comment, cancel and revoke parts directly from here.
     */
    private ServiceOrderBean serviceOrder;
    /**
     * Only submitComment, confirmOrder and onServiceCommentEvent set this; loadOrderDetail leaves
     * it false, so the first fetch alone never counts as a change.
     */
    private boolean orderUpdated = false;//是否有更新改订单

    /**
     * Header area: tv_status_service, rl_service_outlets and tv_repair_need_confirm are switched
     * by the three show…Layout helpers so that exactly one of them is visible.
     */
    @BindView(R.id.tv_status_service)
    TextView tv_status_service;
    @BindView(R.id.tv_repair_need_confirm)
    TextView tv_repair_need_confirm;
    @BindView(R.id.rl_service_outlets)
    RelativeLayout rl_service_outlets;
    @BindView(R.id.tv_service_site_name)
    TextView tv_service_site_name;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.tv_site_position)
    TextView tv_site_position;
    @BindView(R.id.tv_site_phone)
    TextView tv_site_phone;

    //基础信息内容
    @BindView(R.id.tv_status)
    TextView tv_status;
    /**
     * Each of these three labels is paired with one value view below, and setLabelVisibility
     * always toggles the label and its value together.
     */
    @BindView(R.id.tv_reason_of_cancel_label)
    TextView tv_reason_of_cancel_label;
    @BindView(R.id.tv_cancel_time_label)
    TextView tv_cancel_time_label;
    @BindView(R.id.tv_order_complete_time_label)
    TextView tv_order_complete_time_label;
    /**
     * Not handled by setLabelVisibility; each state that uses it writes either the appointment
     * period or a formatted repair time here.
     */
    @BindView(R.id.tv_complete_time)
    TextView tv_complete_time;
    @BindView(R.id.tv_cancel_time)
    TextView tv_cancel_time;
    @BindView(R.id.tv_order_complete_time)
    TextView tv_order_complete_time;
    @BindView(R.id.tv_reason_of_cancel)
    TextView tv_reason_of_cancel;

    //评价内容
    @BindView(R.id.ll_service_my_appraise)
    LinearLayout ll_service_my_appraise;
    /**
     * The five rating bar and text pairs are filled in this order from the comment's convenience,
     * in-time, quality, manner and cost stars and texts.
     */
    @BindView(R.id.rb_appraise_1)
    RatingBar rb_appraise_1;
    @BindView(R.id.tv_appraise_1)
    TextView tv_appraise_1;
    @BindView(R.id.rb_appraise_2)
    RatingBar rb_appraise_2;
    @BindView(R.id.tv_appraise_2)
    TextView tv_appraise_2;
    @BindView(R.id.rb_appraise_3)
    RatingBar rb_appraise_3;
    @BindView(R.id.tv_appraise_3)
    TextView tv_appraise_3;
    @BindView(R.id.rb_appraise_4)
    RatingBar rb_appraise_4;
    @BindView(R.id.tv_appraise_4)
    TextView tv_appraise_4;
    @BindView(R.id.rb_appraise_5)
    RatingBar rb_appraise_5;
    @BindView(R.id.tv_appraise_5)
    TextView tv_appraise_5;
    @BindView(R.id.tv_main_appraise)
    TextView tv_main_appraise;
    @BindView(R.id.rv_appraise)
    RecyclerView rv_appraise;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.tv_submit_time)
    TextView tv_submit_time;
    @BindView(R.id.tv_service_num)
    TextView tv_service_num;
    @BindView(R.id.tv_priority_shop)
    TextView tv_priority_shop;
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;
    @BindView(R.id.tv_report_person)
    TextView tv_report_person;
    @BindView(R.id.tv_car_type)
    TextView tv_car_type;
    @BindView(R.id.tv_car_name)
    TextView tv_car_name;
    @BindView(R.id.tv_sn)
    TextView tv_sn;
    @BindView(R.id.tv_description)
    TextView tv_description;
    /**
     * Holds the order's own photos, while rv_appraise holds the comment's photos.
     */
    @BindView(R.id.gallery)
    RecyclerView gallery;
    /**
     * A single button that several states reuse, each setting its own visibility, text and click
     * listener.
     */
    @BindView(R.id.bt_appraise)
    Button bt_appraise;


    /**
     * The number is stored in the arguments Bundle so it survives fragment recreation; onCreate
     * reads it back under the same "number" key.
     */
    public static ServiceOrdersDetailsFragment newInstance(String number) {
        ServiceOrdersDetailsFragment fragment = new ServiceOrdersDetailsFragment();
        Bundle args = new Bundle();
        args.putString("number", number);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.orderNumber = getArguments().getString("number");
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service_orders_details;
    }

    /**
     * The EventBus registration made here must be matched by the unregister in onDestroy, or the
     * bus would keep delivering events to a destroyed fragment.
     */
    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
    }


    /**
     * The detail is loaded only on first visibility; the other visibility hooks are empty, so
     * paging away and back does not fetch again.
     */
    @Override
    public void onFirstUserVisible() {
        loadOrderDetail();
    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onFirstUserInvisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    /**
     * Shows the loading dialog, then requests the detail for orderNumber; on success the held
     * order is replaced but orderUpdated is left unchanged.
     */
    private void loadOrderDetail() {
        showLoadingDialog();
        ServiceManager.loadServiceOrderDetail(new RequestDataCallback<ServiceOrderBean>() {
            @Override
            public void onSuccess(ResultSupport<ServiceOrderBean> serviceOrderBeanResultSupport) {
                // The response can arrive after the fragment has been detached, and getString or
                // getActivity would then fail, so nothing is done unless the fragment is still
                // added.
                if (isAdded()) {
                    dismissLoading();
                    serviceOrder = serviceOrderBeanResultSupport.getData();
                    // A response with no data or no detail only dismisses the loader and leaves
                    // the views as they were.
                    if (serviceOrder != null && serviceOrder.getDetail() != null) {
                        showOrderDetail(serviceOrder.getDetail());
                    }
                }
            }

            @Override
            public void onError(String errorMessage, int errorCode) {
                if (isAdded()) {
                    dismissLoading();
                    ToastView.showToast(getActivity(), errorMessage);
                }
            }
        }, orderNumber);
    }


    /**
     * Renders the order in three passes: the host title-bar action, then the state-specific
     * switch, then the fields common to every state. The button may be set up inside the switch
     * and then changed again by the type "01" block after it, so the order of these passes
     * matters.
     */
    private void showOrderDetail(final ServiceOrderDetailInfo detail) {
        // Only a ServiceDetailActivity host gets a title-bar action. In state 7 the action opens
        // the call confirmation, and in every other state it is cleared with empty text and a null
        // listener so an earlier state's action is removed.
        if (getActivity() instanceof ServiceDetailActivity) {
            if (detail.getOrderState() == 7) {
                // When the app language starts with the Simplified Chinese language code, the
                // title-bar text is shrunk to size 12 before the text is set.
                if (LanguageConfig.getAppLang().startsWith(Locale.SIMPLIFIED_CHINESE.getLanguage())) {
                    ((ServiceDetailActivity) getActivity()).setTitleBarRightTextSize(12);
                }
                ((ServiceDetailActivity) getActivity()).setTitleBarRightEvent(getString(R.string.C3_21_Title_03_12), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCallConfirmDialog();
                    }
                });
            } else {
                ((ServiceDetailActivity) getActivity()).setTitleBarRightEvent("", null);
            }
        }

        // States not listed here (anything other than 1 to 7) skip the switch entirely and get
        // only the common fields below.
        switch (detail.getOrderState()) {
            // State 1 shows the repair-confirm header and hides all three label pairs; its button,
            // if any, is set by the type "01" block further down.
            case 1:
                showRepairConfirmLayout();
                setLabelVisibility(false, false, false);
                tv_status.setText(getString(R.string.C3_16_Title_14_10));
                break;

            // State 2 shows the service site and the appointment period; like state 1, its button
            // comes only from the type "01" block.
            case 2:
                showServiceSite(detail);

                ll_service_my_appraise.setVisibility(View.GONE);
                setLabelVisibility(false, false, false);
                // The value is the localized string, a colon, then getAppointmentPeriod() exactly
                // as the server sends it, for example "<text>:09:00-12:00".
                tv_complete_time.setText(getString(R.string.C3_21_Title_01_10) + ":" + detail.getAppointmentPeriod());
                tv_status.setText(getString(R.string.C3_21_Title_01_10));
                break;

            // State 3 shows the repair time filled into a MessageFormat pattern and turns the
            // button into a link to the comment screen.
            case 3:
                showServiceSite(detail);

                ll_service_my_appraise.setVisibility(View.GONE);
                setLabelVisibility(false, false, false);
                tv_complete_time.setText(MessageFormat.format(getString(R.string.C3_22_Title_01_10),
                        DateUtils.formatDate(detail.getRepairTime(), "yyyy-MM-dd HH:mm")));
                tv_status.setText(getString(R.string.C3_18_Title_02_20));
                bt_appraise.setVisibility(View.VISIBLE);
                bt_appraise.setText(getString(R.string.BT_24));
                bt_appraise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener reads the field at click time, so it sends whichever order
                        // is held then, not the one held when the listener was set.
                        if (serviceOrder != null) {
                            Intent intent = new Intent(getActivity(), ServiceCommentActivity.class);
                            // The order is passed to ServiceCommentActivity as its toString() text
                            // under "commentInfo"; the receiving screen has to parse that same
                            // form.
                            intent.putExtra("commentInfo", serviceOrder.toString());
                            startActivity(intent);
                        }
                    }
                });
                break;

            // State 4 hides the button, shows the order-complete-time pair and fills the comment
            // block from serviceOrder.getComment().
            case 4:
                showServiceSite(detail);
                bt_appraise.setVisibility(View.GONE);
                setLabelVisibility(false, true, false);
                tv_complete_time.setText(getString(R.string.PN_98));

                tv_status.setText(getString(R.string.C3_18_Title_01_20));
                if (serviceOrder.getComment() != null) {
                    ll_service_my_appraise.setVisibility(View.VISIBLE);
                    // Each star count is cast to float for RatingBar. A text view is hidden when
                    // its text is null or empty, so only categories with written feedback take up
                    // space.
                    rb_appraise_1.setRating((float) serviceOrder.getComment().getApplyConvenienceStar());
                    if (TextUtils.isEmpty(serviceOrder.getComment().getApplyConvenienceText())) {
                        tv_appraise_1.setVisibility(View.GONE);
                    } else {
                        tv_appraise_1.setVisibility(View.VISIBLE);
                        tv_appraise_1.setText(serviceOrder.getComment().getApplyConvenienceText());
                    }
                    rb_appraise_2.setRating((float) serviceOrder.getComment().getServiceIntimeStar());
                    if (TextUtils.isEmpty(serviceOrder.getComment().getServiceIntimeText())) {
                        tv_appraise_2.setVisibility(View.GONE);
                    } else {
                        tv_appraise_2.setVisibility(View.VISIBLE);
                        tv_appraise_2.setText(serviceOrder.getComment().getServiceIntimeText());
                    }
                    rb_appraise_3.setRating((float) serviceOrder.getComment().getServiceQualityStar());
                    if (TextUtils.isEmpty(serviceOrder.getComment().getServiceQualityText())) {
                        tv_appraise_3.setVisibility(View.GONE);
                    } else {
                        tv_appraise_3.setVisibility(View.VISIBLE);
                        tv_appraise_3.setText(serviceOrder.getComment().getServiceQualityText());
                    }
                    rb_appraise_4.setRating((float) serviceOrder.getComment().getServiceMannerStar());
                    if (TextUtils.isEmpty(serviceOrder.getComment().getServiceMannerText())) {
                        tv_appraise_4.setVisibility(View.GONE);
                    } else {
                        tv_appraise_4.setVisibility(View.VISIBLE);
                        tv_appraise_4.setText(serviceOrder.getComment().getServiceMannerText());
                    }
                    rb_appraise_5.setRating((float) serviceOrder.getComment().getServiceCostStar());
                    if (TextUtils.isEmpty(serviceOrder.getComment().getServiceCostText())) {
                        tv_appraise_5.setVisibility(View.GONE);
                    } else {
                        tv_appraise_5.setVisibility(View.VISIBLE);
                        tv_appraise_5.setText(serviceOrder.getComment().getServiceCostText());
                    }
                    tv_main_appraise.setText(serviceOrder.getComment().getText());

                    // A horizontal list is built only when there is at least one comment photo.
                    // Tapping a photo asks the ServiceDetailActivity host to show that photo at
                    // full size.
                    if (serviceOrder.getComment().getPhotos() != null && serviceOrder.getComment().getPhotos().size() > 0) {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        rv_appraise.setLayoutManager(linearLayoutManager);

                        ImageItemsAdapter imageItemsAdapter = new ImageItemsAdapter(getActivity(), serviceOrder.getComment().getPhotos());
                        imageItemsAdapter.setOnItemClickListener(new ImageItemsAdapter.OnItemClickLitener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                if (getActivity() instanceof ServiceDetailActivity) {
                                    ((ServiceDetailActivity) getActivity()).showBigImage(serviceOrder.getComment().getPhotos().get(position));
                                }
                            }
                        });
                        rv_appraise.setAdapter(imageItemsAdapter);
                        rv_appraise.setVisibility(View.VISIBLE);
                    } else {
                        // This branch hides rv_appraise, the comment photo list, so no photos from
                        // an earlier render stay visible.
                        rv_appraise.setVisibility(View.GONE);
                    }

                } else {
                    ll_service_my_appraise.setVisibility(View.GONE);
                }
                break;

            // State 5 shows the status header with the cancel time and reason pairs; the two
            // values are written only when the order has a cancel record.
            case 5:
                showServiceStatusLayout();
                bt_appraise.setVisibility(View.GONE);
                tv_status_service.setText(getString(R.string.C3_20_Title_01_20));

                setLabelVisibility(true, false, true);

                // Without a cancel record the two value views keep whatever text they already had,
                // even though their labels are shown.
                if (serviceOrder.getCancel() != null) {
                    tv_cancel_time.setText(DateUtils.formatDate(serviceOrder.getCancel().getCancelTime(), "yyyy-MM-dd HH:mm"));
                    tv_reason_of_cancel.setText(serviceOrder.getCancel().getReason());
                }
                tv_status.setText(getString(R.string.C3_20_Title_01_20));
                break;

            // State 6 shows the status header and only the cancel-time pair, filled from the
            // revoke record's time when there is one.
            case 6:
                showServiceStatusLayout();
                bt_appraise.setVisibility(View.GONE);
                tv_status_service.setText(getString(R.string.C8_8_Title_04_20));

                setLabelVisibility(true, false, false);

                if (serviceOrder.getRevoke() != null)
                    tv_cancel_time.setText(DateUtils.formatDate(serviceOrder.getRevoke().getRevokeTime(), "yyyy-MM-dd HH:mm"));
                tv_status.setText(getString(R.string.C8_8_Title_04_20));
                break;

            // State 7 is laid out like state 2, plus a button that accepts the order through
            // confirmOrder.
            case 7:
                showServiceSite(detail);
                ll_service_my_appraise.setVisibility(View.GONE);
                setLabelVisibility(false, false, false);
                tv_complete_time.setText(getString(R.string.C3_21_Title_01_10) + ":" + detail.getAppointmentPeriod());
                tv_status.setText(getString(R.string.C3_21_Title_01_10));

                bt_appraise.setVisibility(View.VISIBLE);
                bt_appraise.setText(getString(R.string.C3_26_Title_01_38));
                bt_appraise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmOrder();
                    }
                });
                break;
        }

        // The page scrolls back to the top after each render, because a render can follow a button
        // action taken further down the page.
        scrollView.smoothScrollTo(0, 0);
        tv_submit_time.setText(DateUtils.formatDate(detail.getCreateTime(), "yyyy-MM-dd HH:mm"));
        // This is written in every state, but its row is visible only where setLabelVisibility
        // shows the complete pair, which here is state 4.
        tv_order_complete_time.setText(DateUtils.formatDate(detail.getRepairTime(), "yyyy-MM-dd HH:mm"));

        // The service type text stays empty unless the type code is "01".
        String type = "";
        tv_service_num.setText(detail.getNo());
        tv_priority_shop.setText(detail.getPreferSiteName());
        if ("01".equals(detail.getType())) {
            type = getString(R.string.C3_16_Title_12_30);

            // For a type "01" order in state 1, the button opens the appointment dialog, and this
            // fragment is passed as the listener that receives the entered text in showMessage.
            if (detail.getOrderState() == 1) {
                tv_priority_shop.setText(detail.getPreferSiteName() + "  " + getString(R.string.C3_17_Title_02_20));
                bt_appraise.setVisibility(View.VISIBLE);
                bt_appraise.setText(getString(R.string.C3_17_Title_01_12));
                bt_appraise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The decor view's drawing cache is built first so that getDrawingCache
                        // returns a bitmap of the current window, which is handed to the dialog
                        // helper.
                        mActivity.getWindow().getDecorView().buildDrawingCache();
                        ServiceDialogUtils.showServiceDialog(mActivity, mActivity.getWindow().getDecorView().getDrawingCache(), ServiceOrdersDetailsFragment.this);
                    }
                });
            } else if (detail.getOrderState() == 2) {
                // For a type "01" order in state 2, the button opens the same call confirmation
                // that the state-7 title-bar action opens.
                bt_appraise.setVisibility(View.VISIBLE);
                bt_appraise.setText(getString(R.string.C3_21_Title_03_12));
                bt_appraise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCallConfirmDialog();
                    }
                });
            }
        }

        tv_service_type.setText(type);
        tv_report_person.setText(detail.getName());
        tv_car_type.setText(detail.getModel());
        tv_car_name.setText(detail.getVehicleName());
        tv_sn.setText(detail.getSn());
        tv_description.setText(detail.getDesc());
        // The gallery is filled and shown only when the order has photos; when it has none, the
        // gallery's visibility is left as it was.
        if (detail.getPhotos() != null && detail.getPhotos().size() > 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            gallery.setLayoutManager(linearLayoutManager);
            ImageItemsAdapter imageItemsAdapter = new ImageItemsAdapter(getActivity(), detail.getPhotos());
            imageItemsAdapter.setOnItemClickListener(new ImageItemsAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (getActivity() instanceof ServiceDetailActivity) {
                        ((ServiceDetailActivity) getActivity()).showBigImage(detail.getPhotos().get(position));
                    }
                }
            });
            gallery.setAdapter(imageItemsAdapter);
            gallery.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Status header only: shows the status text and hides both the service-site panel and the
     * repair-confirm notice.
     */
    private void showServiceStatusLayout() {
        tv_status_service.setVisibility(View.VISIBLE);
        rl_service_outlets.setVisibility(View.GONE);
        tv_repair_need_confirm.setVisibility(View.GONE);
    }

    /**
     * Repair-confirm header only, used by state 1.
     */
    private void showRepairConfirmLayout() {
        tv_status_service.setVisibility(View.GONE);
        rl_service_outlets.setVisibility(View.GONE);
        tv_repair_need_confirm.setVisibility(View.VISIBLE);
    }

    /**
     * Service-site header only; showServiceSite is its only caller.
     */
    private void showOutletsLayout() {
        tv_status_service.setVisibility(View.GONE);
        rl_service_outlets.setVisibility(View.VISIBLE);
        tv_repair_need_confirm.setVisibility(View.GONE);
    }

    /**
     * Fills the service-site panel from the preferred-site fields and attaches three click
     * handlers: phone, map position and site detail. Each handler captures this detail object, so
     * rendering again replaces the handlers along with the text.
     */
    private void showServiceSite(final ServiceOrderDetailInfo detail) {
        showOutletsLayout();
        tv_service_site_name.setText(detail.getPreferSiteName());
        // A "1" in getPreferAuthenticate() adds a tag icon to the right of the site name; any
        // other value clears all compound drawables so an icon from an earlier render is not kept.
        if ("1".equals(detail.getPreferAuthenticate())) {
            Drawable drawable = MyApplication.mContext.getResources().getDrawable(R.mipmap.btn_tag_authorized);
            // setCompoundDrawables draws a drawable only within its bounds, so the bounds are set
            // to the drawable's minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_service_site_name.setCompoundDrawables(null, null, drawable, null);
        } else {
            tv_service_site_name.setCompoundDrawables(null, null, null, null);
        }
        // The site star value is cast to float for the RatingBar.
        ratingbar.setRating((float) detail.getPreferSiteStar());
        tv_site_position.setText(detail.getPreferSiteAddr());

        tv_site_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneDialog.getInstance().showCallDialog(getActivity(), detail.getPreferSiteTel(),
                        getResources().getString(R.string.PN_94), getResources().getString(R.string.C11_9_Text_01_64));
            }
        });

        tv_site_position.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a position object, tapping the address does nothing. Latitude and
                // longitude arrive as strings and are parsed with Double.parseDouble, which throws
                // if either string is not numeric.
                if (detail.getPreferSitePosition() != null) {
                    mActivity.getWindow().getDecorView().buildDrawingCache();
                    ServiceWindowUtils.showNavigationDialog(mActivity, Double.parseDouble(detail.getPreferSitePosition().getLat()),
                            Double.parseDouble(detail.getPreferSitePosition().getLng()), mActivity.getWindow().getDecorView().getDrawingCache());
                }

            }
        });

        rl_service_outlets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), WebDotDetailActivity.class);
                // The site id is narrowed to int before it is sent under the
                // "webdot_detail_POSITION" key.
                intent.putExtra("webdot_detail_POSITION", (int) detail.getPreferSiteId());
                startActivity(intent);
            }
        });
    }

    /**
     * 设置标签是否可见
     */

    private void setLabelVisibility(boolean showCancel, boolean showComplete, boolean showReason) {
        // Each flag controls a label together with its value. For example, state 5 calls (true,
        // false, true), which shows cancel time and cancel reason and hides complete time; state 4
        // calls (false, true, false).
        int cancelVisibility = showCancel ? View.VISIBLE : View.GONE;
        int completeVisibility = showComplete ? View.VISIBLE : View.GONE;
        int reasonVisibility = showReason ? View.VISIBLE : View.GONE;
        tv_cancel_time_label.setVisibility(cancelVisibility);
        tv_order_complete_time_label.setVisibility(completeVisibility);
        tv_reason_of_cancel_label.setVisibility(reasonVisibility);

        tv_cancel_time.setVisibility(cancelVisibility);
        tv_order_complete_time.setVisibility(completeVisibility);
        tv_reason_of_cancel.setVisibility(reasonVisibility);
    }

    /**
     * Builds a bottom-anchored dialog from dialog_drop with two text buttons. Confirming closes it
     * and opens the phone dialog for the fixed number below; cancelling only closes it.
     */
    private void showCallConfirmDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.my_dialog);
        final View dialogview = View.inflate(getActivity(), R.layout.dialog_drop, null);
        dialog.setContentView(dialogview);
        dialog.show();
        // The window attributes are changed after show(), stretching the dialog to the full screen
        // width as reported by DensityUtil, and setGravity pins it to the bottom edge.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DensityUtil.getScreenWidth(getActivity());
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
        TextView dialog_ok = (TextView) dialogview.findViewById(R.id.tv_drop_ok);
        dialog_ok.setText(getResources().getString(R.string.C3_21_Title_04_30));
        TextView dialog_cancel = (TextView) dialogview.findViewById(R.id.tv_drop_cancel);
        dialog_cancel.setText(getResources().getString(R.string.BT_02));
        dialog_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A tap is ignored when UIUtils.isFastClick() reports it as too quick, which keeps
                // rapid repeated taps from acting twice.
                if (!UIUtils.isFastClick()) {
                    dialog.dismiss();
                    //设置拨打工程的号码
                    PhoneDialog.getInstance().showCallDialog(getActivity(), "4000-000-000", getResources().getString(R.string.PN_94), getResources().getString(R.string.C1_2_Text_01_64));
                }
            }
        });
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!UIUtils.isFastClick()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Sends the token, orderNumber and the entered text (as "desc") to cancelServiceOrder. On
     * success the held order is replaced, orderUpdated is set and the page renders again.
     */
    private void submitComment(String comment) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", LoginShare.getInstance().getToken());
        params.put("no", orderNumber);
        params.put("desc", comment);
        showLoadingDialog();
        ServiceManager.cancelServiceOrder(new RequestDataCallback<ServiceOrderBean>() {
            @Override
            public void onSuccess(ResultSupport<ServiceOrderBean> serviceOrderBeanResultSupport) {
                if (isAdded()) {
                    dismissLoading();
                    // A success response with no data changes nothing and does not set
                    // orderUpdated.
                    if (serviceOrderBeanResultSupport.getData() != null) {
                        serviceOrder = serviceOrderBeanResultSupport.getData();
                        orderUpdated = true;
                        if (serviceOrder != null && serviceOrder.getDetail() != null) {
                            showOrderDetail(serviceOrder.getDetail());
                        }
                    }
                }
            }

            @Override
            public void onError(String errorMessage, int errorCode) {
                if (isAdded()) {
                    dismissLoading();
                    ToastView.showToast(getActivity(), errorMessage);
                }
            }
        }, params);


    }

    /**
     * Called by ServiceDialogUtils through CancleAppointmentListener with the text entered in the
     * dialog opened from state 1.
     */
    @Override
    public void showMessage(String message) {
        Log.d(logTag, "value===" + message);

        // Null or empty text is only logged; no request is sent.
        if (!TextUtils.isEmpty(message)) {
            submitComment(message);
        }
    }

    /**
     * Runs on the main thread, so it can update views directly; events arriving while the fragment
     * is not added are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceCommentEvent(ServiceCommentEvent event) {
        Log.d(logTag, "onServiceCommentEvent:");
        // An event with an order marks the fragment as updated even if that order has no detail to
        // render.
        if (event.serviceOrderBean != null && isAdded()) {
            orderUpdated = true;
            serviceOrder = event.serviceOrderBean;
            if (serviceOrder.getDetail() != null) {
                showOrderDetail(serviceOrder.getDetail());
            }
        }
    }

    /**
     * Accepts the order in state 7 and shows the order the server returns.
     */
    private void confirmOrder() {
        showLoadingDialog();
        ServiceManager.acceptServiceOrder(orderNumber, new RequestDataCallback<ServiceOrderBean>() {
            @Override
            public void onSuccess(ResultSupport<ServiceOrderBean> serviceOrderBeanResultSupport) {
                if (isAdded()) {
                    dismissLoading();
                    // Unlike submitComment, the field is assigned before the null check, so an
                    // empty response clears the held order without setting orderUpdated.
                    serviceOrder = serviceOrderBeanResultSupport.getData();
                    if (serviceOrder != null && serviceOrder.getDetail() != null) {
                        orderUpdated = true;
                        showOrderDetail(serviceOrder.getDetail());
                    }
                }
            }

            @Override
            public void onError(String errorMessage, int errorCode) {
                if (isAdded()) {
                    dismissLoading();
                    ToastView.showToast(getActivity(), errorMessage);
                }
            }
        });
    }

    /**
     * Returns null until an action or event has set orderUpdated, so the host can tell whether to
     * pick up a changed order.
     */
    public ServiceOrderBean getServiceOrder() {
        return orderUpdated ? serviceOrder : null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters here, matching the registration in initViews.
        EventBus.getDefault().unregister(this);
    }
}
