/*
 * Hosts the list mode of the service store screen: a sort bar and a filter panel sit above a child
 * RecommendSiteSortModeFragment that holds the list itself. initViews binds the views, creates or
 * reuses the child, and seeds it with orderType and, when carType was set beforehand, with a
 * one-entry vehicle filter. A sort choice from the order view is mapped to an index from 0 to 3
 * and pushed to the child. A filter result from the filter panel updates the filter label's
 * highlight, is pushed to the child, and the child is then refreshed. Filter options are fetched
 * only when the filter panel is first opened, and they are kept in filterBean after that.
 * setCarType and setOrderType take effect only if called before initViews.
 */
package com.vallaren.cloud.modules.servicestore.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.common.Consumer;
import com.vallaren.cloud.launch.LoginGuard;
import com.vallaren.cloud.manager.ServiceApi;
import com.vallaren.cloud.modules.servicestore.ServiceStoreCollectionActivity;
import com.vallaren.cloud.modules.servicestore.bean.ServiceStoreFilterBean;
import com.vallaren.cloud.modules.servicestore.bean.ServiceStoreListItemFilterBean;
import com.vallaren.cloud.modules.servicestore.view.ServiceStoreFilterView;
import com.vallaren.cloud.modules.servicestore.view.ServiceStoreOrderView;
import com.vallaren.cloud.utils.LayoutThemeTrans;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.cloud.utils.DisplayViewUtils;

import app.config.ThemeManager;

import app.toast2.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceSiteListModeFragment extends BaseServiceStoreListFragment implements
        View.OnClickListener {

    /**
     * Bound in initViews; every handler below assumes that initViews has already run.
     */
    private ConstraintLayout orderLayout;
    private TextView orderTv;
    private TextView filterTv;
    private TextView myCollectionTv;
    private FrameLayout container;
    private ServiceStoreOrderView orderChooseLayout;
    private ServiceStoreFilterView orderFilterLayout;
    private ImageView orderIv;

    /**
     * Vehicle name set before the views exist. It presets the child's filter in initViews and
     * later preselects the matching tag once the filter options arrive.
     */
    private String carType;


    /**
     * Stays null until a fetch returns a non-empty option list; updateFilterHighlight treats null
     * as the signal to fetch.
     */
    private ServiceStoreFilterBean filterBean = null;

    /**
     * Index from 0 to 3 shared by parseOrderType and getOrderTypeText.
     */
    private int orderType = 0;

    private RecommendSiteSortModeFragment sortFragment;

    private void loadFilterOptions() {
        // A loading dialog stays up until either callback runs, unless the fragment is detached by
        // then.
        showLoadingDialog();
        ServiceApi.getStationListFilter(new RequestCallback<List<ServiceStoreListItemFilterBean>>() {
            @Override
            public void onFailure(@NonNull String message, int i) {
                if (!isAdded()) {
                    return;
                }
                dismissLoading();
                ToastUtils.showToast(message);

            }

            @Override
            public void onResult(@NonNull ResultSupport<List<ServiceStoreListItemFilterBean>> result) {
                if (!isAdded()) {
                    return;
                }
                dismissLoading();
                List<ServiceStoreListItemFilterBean> listBean = result.getData();
                if (listBean == null) {
                    // Null data goes through the same toast path as a network failure, with a
                    // fixed message and code 0.
                    onFailure(getString(R.string.N_247_L), 0);
                } else {
                    filterBean = buildFilterBean(result.getData());
                    // An empty list also gives null. The panel then stays closed, and the next tap
                    // on the filter label fetches again.
                    if (filterBean == null) {
                        return;
                    }

                    //首次传入
                    if (!TextUtils.isEmpty(carType)) {
                        List<ServiceStoreFilterBean.SelectedTag> vehicleList = filterBean.getVehicleType();
                        if (vehicleList != null && vehicleList.size() > 0) {
                            for (ServiceStoreFilterBean.SelectedTag tag : vehicleList) {
                                // Only the first tag whose name exactly equals carType is marked.
                                // With no match, nothing is preselected.
                                if (tag.getName().equals(carType)) {
                                    tag.setSelected(true);
                                    break;
                                }
                            }
                        }
                    }

                    orderFilterLayout.setFilterData(filterBean);
                    // Now that filterBean is set, this call opens the panel, which completes the
                    // tap that started the fetch.
                    updateFilterHighlight(true);
                }
            }
        });
    }

    private int parseOrderType(String text) {
        // Compares the text with the localized sort labels. Text that matches none of them falls
        // back to 0; for example, the Text_1314_C label gives 2.
        if (text.equals(getString(R.string.BT_31))) {
            return 0;
        }
        if (text.equals(getString(R.string.Text_1313_C))) {
            return 1;
        }
        if (text.equals(getString(R.string.Text_1314_C))) {
            return 2;
        }
        if (text.equals(getString(R.string.Text_1315_C))) {
            return 3;
        }
        return 0;
    }

    private String getOrderTypeText(int orderType) {
        // Inverse of parseOrderType. Any index outside 0 to 3 shows the same label as 0.
        if (orderType == 0) {
            return getString(R.string.BT_31);
        }
        if (orderType == 1) {
            return getString(R.string.Text_1313_C);
        }
        if (orderType == 2) {
            return getString(R.string.Text_1314_C);
        }
        if (orderType == 3) {
            return getString(R.string.Text_1315_C);
        }
        return getString(R.string.BT_31);
    }

    private void updateFilterHighlight(boolean show) {
        // While the options are still unloaded, any call starts the fetch whatever show is. The
        // fetch itself ends by opening the panel.
        if (filterBean == null) {
            loadFilterOptions();
            return;
        }

        if (show) {
            if (ThemeManager.Companion.getInstance().isLightMode()) {
                filterTv.setTextColor(DisplayViewUtils.getColorCompat(getContext(), R.color.light_text_color));
            }
            filterTv.getPaint().setFakeBoldText(true);
            orderFilterLayout.show();
        } else {
            // On close, the label stays highlighted if any tag is selected. Service tags are
            // checked first, then vehicle tags, then store types, and scanning stops at the first
            // hit. For example, with no service selected and one vehicle selected, the label is
            // bold and store types are not scanned.
            boolean filterIsNeedSelected = false;

            List<ServiceStoreFilterBean.SelectedTag> serviceList = filterBean.getService();
            if (serviceList != null && serviceList.size() > 0) {
                for (ServiceStoreFilterBean.SelectedTag tag : serviceList) {
                    if (tag.isSelected()) {
                        filterIsNeedSelected = true;
                        break;
                    }
                }
            }

            if (!filterIsNeedSelected) {
                List<ServiceStoreFilterBean.SelectedTag> vehicleList = filterBean.getVehicleType();
                if (vehicleList != null && vehicleList.size() > 0) {
                    for (ServiceStoreFilterBean.SelectedTag tag : vehicleList) {
                        if (tag.isSelected()) {
                            filterIsNeedSelected = true;
                            break;
                        }
                    }
                }
            }

            if (!filterIsNeedSelected) {
                List<ServiceStoreFilterBean.StoreType> storeList = filterBean.getStoreTypes();
                if (storeList != null && storeList.size() > 0) {
                    for (ServiceStoreFilterBean.StoreType tag : storeList) {
                        if (tag.isSelected()) {
                            filterIsNeedSelected = true;
                            break;
                        }
                    }
                }
            }

            if (filterIsNeedSelected) {
                if (ThemeManager.Companion.getInstance().isLightMode()) {
                    filterTv.setTextColor(DisplayViewUtils.getColorCompat(getContext(), R.color.light_text_color));
                }
                filterTv.getPaint().setFakeBoldText(true);
            } else {
                // With nothing selected, the label turns gray and loses bold in both themes, while
                // the highlighted state sets its color only in light mode.
                filterTv.setTextColor(DisplayViewUtils.getColorCompat(getContext(), R.color.d_gray_100));
                filterTv.getPaint().setFakeBoldText(false);

            }
            orderFilterLayout.hide();
        }
    }

    private void updateOrderArrow(boolean show) {
        if (show) {
            // The arrow points the other way while the order list is open.
            orderIv.setRotation(180);
            orderChooseLayout.show();
        } else {
            orderIv.setRotation(0);
            orderChooseLayout.hide();
        }
    }

    @Override
    protected void onVisible(boolean isFirstShow, boolean isViewDestroyed) {
        // The child sort list gets its own onVisible: BaseFragmentNew passes visibility on to
        // child fragments.
        super.onVisible(isFirstShow, isViewDestroyed);
    }

    @Override
    protected void initViews(@NonNull View view, @Nullable Bundle savedInstanceState) {
        orderLayout = (ConstraintLayout) view.findViewById(R.id.orderLayout);
        orderTv = (TextView) view.findViewById(R.id.orderTv);
        filterTv = (TextView) view.findViewById(R.id.filterTv);
        myCollectionTv = (TextView) view.findViewById(R.id.myCollectionTv);
        container = (FrameLayout) view.findViewById(R.id.container);
        orderChooseLayout = (ServiceStoreOrderView) view.findViewById(R.id.orderChooseLayout);
        orderFilterLayout = (ServiceStoreFilterView) view.findViewById(R.id.orderFilterLayout);
        orderIv = (ImageView) view.findViewById(R.id.orderIv);
        // In dark mode, the root and the three bar views get the dark background and a light gray
        // text color.
        if (ThemeManager.Companion.getInstance().isDarkMode()) {
            int color = DisplayViewUtils.getColor(R.color.app_bg_dark);
            LayoutThemeTrans.Companion
                    .applyDarkMode(view.findViewById(R.id.root_view), new View[]{orderLayout, orderTv, filterTv}, color, color, Color.parseColor("#d4d4d4"));
        }


        // This must run before the lines below, which call methods on sortFragment.
        setupSortFragment();
        // These two store types hide the filter label, so the filter panel cannot be opened from
        // it.
        if (serviceStoreType.equals("niu_care") || serviceStoreType.equals("niu_wash")) {
            filterTv.setVisibility(View.GONE);
        }

        orderTv.setText(getOrderTypeText(orderType));
        sortFragment.setOrderType(orderType);

        if (!TextUtils.isEmpty(carType)) {
            // The preset filter holds a single selected vehicle tag. The options fetched later are
            // separate objects, and loadFilterOptions marks the same name in them.
            ServiceStoreFilterBean carBean = new ServiceStoreFilterBean();
            List<ServiceStoreFilterBean.SelectedTag> vehicleList = new ArrayList<>();
            vehicleList.add(new ServiceStoreFilterBean.SelectedTag(carType, true));
            carBean.setVehicleType(vehicleList);
            sortFragment.setFilter(carBean);
        }
    }

    @Override
    protected void initListeners() {
        orderTv.setOnClickListener(this);
        filterTv.setOnClickListener(this);
        myCollectionTv.setOnClickListener(this);

        orderChooseLayout.setCallback(new Consumer<String>() {
            @Override
            public void accept(String value) {
                orderTv.setText(value);
                updateOrderArrow(false);
                // The callback delivers the displayed text, and parseOrderType turns it back into
                // an index. Only setOrderType is called here, while the filter path also calls
                // refreshList.
                orderType = parseOrderType(value);
                //排序处理
                sortFragment.setOrderType(orderType);
            }
        });

        orderFilterLayout.setOnResultChange(new Consumer<ServiceStoreFilterBean>() {
            @Override
            public void accept(ServiceStoreFilterBean filterBean) {
                // The parameter shadows the field, and updateFilterHighlight reads the field, not
                // this value. A null result only closes the panel and leaves the child untouched.
                if (filterBean == null) {
                    updateFilterHighlight(false);
                    return;
                }
                updateFilterHighlight(false);

                //sortFragment筛选处理
                sortFragment.setFilter(filterBean);
                sortFragment.refreshList();
            }
        });
    }

    public ServiceStoreFilterBean buildFilterBean(List<ServiceStoreListItemFilterBean> list) {
        // Returns null for a null or empty list. Server groups are routed by their value key:
        // sale_vehicle fills store types, repair_vehicle fills vehicle tags, and service_function
        // fills service tags. Unknown keys, null entries and empty values are skipped. A repeated
        // key replaces the earlier group.
        if (list == null || list.size() == 0) {
            return null;
        }

        ServiceStoreFilterBean filterBean = new ServiceStoreFilterBean();
        for (ServiceStoreListItemFilterBean bean : list) {
            if (bean == null) {
                continue;
            }
            String value = bean.getValue();
            if (value == null || value.isEmpty()) {
                continue;
            }
            if ("sale_vehicle".equals(value)) {
                ArrayList<ServiceStoreFilterBean.StoreType> storeTypes = new ArrayList<>();
                if (bean.getList() != null && bean.getList().size() > 0) {
                    for (String key : bean.getList()) {
                        ServiceStoreFilterBean.StoreType storeType = new ServiceStoreFilterBean.StoreType();
                        storeType.setName(key);
                        // Every store type gets id "1". For example, the names A and B give two
                        // entries, and the map query joins them as store_type "1,1".
                        storeType.setId("1");
                        storeTypes.add(storeType);
                    }
                }
                filterBean.setStoreTypes(storeTypes);
            } else if ("repair_vehicle".equals(value)) {
                ArrayList<ServiceStoreFilterBean.SelectedTag> vehicles = new ArrayList<>();
                if (bean.getList() != null && bean.getList().size() > 0) {
                    for (String key : bean.getList()) {
                        ServiceStoreFilterBean.SelectedTag vehicle = new ServiceStoreFilterBean.SelectedTag();
                        vehicle.setName(key);
                        vehicles.add(vehicle);
                    }
                }
                filterBean.setVehicleType(vehicles);
            } else if ("service_function".equals(value)) {
                ArrayList<ServiceStoreFilterBean.SelectedTag> services = new ArrayList<>();
                if (bean.getList() != null && bean.getList().size() > 0) {
                    for (String key : bean.getList()) {
                        ServiceStoreFilterBean.SelectedTag service = new ServiceStoreFilterBean.SelectedTag();
                        service.setName(key);
                        services.add(service);
                    }
                }
                filterBean.setService(services);
            }
        }
        return filterBean;
    }

    @Nullable
    public List<BranchesListBean> getSortBranches() {
        // Returns null before setupSortFragment has run.
        if (sortFragment == null) {
            return null;
        }
        return sortFragment.getBranches();
    }

    protected void setupSortFragment() {
        // Looks the child up by the same simple-name tag it is added with, so the child that the
        // child fragment manager restores is found again.
        sortFragment = (RecommendSiteSortModeFragment) getChildFragmentManager().findFragmentByTag(RecommendSiteSortModeFragment.class.getSimpleName());
        if (sortFragment == null) {
            sortFragment = new RecommendSiteSortModeFragment();
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // These setters run on both a new and a reused child before it is shown.
        sortFragment.setServiceStoreType(serviceStoreType);
        sortFragment.setPickMode(pickMode);
        sortFragment.setSelectStoreId(selectStoreId);
        // An old child with the same tag, such as one left after a restore, is reused and shown.
        if (sortFragment.isAdded() || getChildFragmentManager().findFragmentByTag(sortFragment.getClass().getSimpleName()) != null) {
            transaction.show(sortFragment);
        } else {
            transaction.add(R.id.container, sortFragment, sortFragment.getClass().getSimpleName());
        }
        // The commit goes ahead even after the host's state has been saved, at the cost of losing
        // this transaction if the host is then restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View view) {
        // Tapping a bar label toggles its panel and first closes the other one, so at most one
        // panel is open after a tap.
        if (view.getId() == R.id.orderTv) {
            if (orderFilterLayout.isFilterVisible()) {
                updateFilterHighlight(false);
            }

            boolean open = !orderChooseLayout.isVisible();
            updateOrderArrow(open);
        } else if (view.getId() == R.id.filterTv) {
            if (orderChooseLayout.isVisible()) {
                updateOrderArrow(false);
            }

            boolean open = !orderFilterLayout.isFilterVisible();
            updateFilterHighlight(open);
        } else if (view.getId() == R.id.myCollectionTv) {
            //判断是否登录
            if (LoginGuard.needLogin(getContext())) {
                // When needLogin returns true, the collection screen is not opened.
                return;
            }
            ServiceStoreCollectionActivity.Companion.start(mActivity, pickMode, selectStoreId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_site_sort;
    }

    public void setCarType(String carType) {
        // Read in initViews and loadFilterOptions, so it must be set before the view is created.
        this.carType = carType;
    }

    public void setOrderType(int orderType) {
        // Applied to the label and the child only in initViews; a later call changes just the
        // field.
        this.orderType = orderType;
    }
}
