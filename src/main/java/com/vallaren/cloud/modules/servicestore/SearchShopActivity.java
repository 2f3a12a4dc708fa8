/*
 * Search screen for service branches, with a search box above one container that switches between
 * a history fragment and a results fragment through showTab. onCreate reads the mode and pick flag
 * from the intent and builds or recovers both fragments before super.onCreate, and initViews then
 * puts them in the array that showTab indexes. Submitting a keyword saves it, runs the search in
 * the list fragment and shows results, while an emptied box goes back to history. Location updates
 * reload the list, and in pick mode a chosen branch is handed back to the booking screen through
 * EventBus.
 */
package com.vallaren.cloud.modules.servicestore;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import log.Logger2;

import app.config.AppConfig;
import app.config.ThemeManager;
import app.event.BranchesHolder;
import app.map.listener.LocationChangeListener;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseFragmentNew;
import com.vallaren.cloud.base.BaseRequestPermissionActivity;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.dialog.MessageDialogs;
import com.vallaren.cloud.dialog.RoutePlanningDialog;
import com.vallaren.cloud.map.BaseLocationService;
import com.vallaren.cloud.map.LocationService;
import com.vallaren.cloud.modules.maintenance.LineReportMaintain;
import com.vallaren.cloud.modules.niucare.NiuCareReservationActivity;
import com.vallaren.cloud.modules.pocket.NiuCardDetailMaintenanceActivity;
import com.vallaren.cloud.modules.servicestore.adapter.SiteSelectionListener;
import com.vallaren.cloud.modules.servicestore.dialog.ChooseServiceStoreTipDialog;
import com.vallaren.cloud.modules.servicestore.fragment.SearchShopHistoryFragment;
import com.vallaren.cloud.modules.servicestore.fragment.SearchShopListFragment;
import com.vallaren.cloud.modules.washcar.WashCarBookingServiceActivity;
import com.vallaren.cloud.store.LocationStore;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.cloud.utils.LayoutThemeTrans;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.utils.UnitUtils;
import com.vallaren.utils.ActivityStack;
import com.vallaren.utils.PermissionUtils;
import com.vallaren.utils.ResourceColorUtils;
import com.vallaren.utils.ResourceUtils2;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 搜索网点
 */
public class SearchShopActivity extends BaseRequestPermissionActivity implements SearchShopHistoryFragment.SearchHistoryListener, SiteSelectionListener, BranchesListProvider, ChooseServiceStoreTipDialog.ChooseServiceStoreCallback, LocationChangeListener {
    private static final String TAG = "SearchShopActivityTag";
    /**
     * These values are positions in fragments, so they must match the order of the array built in
     * initViews.
     */
    private static final int TAB_HISTORY = 0;
    private static final int TAB_LIST = 1;

    /**
     * Index into fragments of the tab shown last; starts at TAB_HISTORY.
     */
    private int currentTab = TAB_HISTORY;

    private ImageView clearButton;
    private EditText searchEditText;

    private BaseFragmentNew[] fragments;

    /**
     * After recreation these point at the fragments the FragmentManager restored; otherwise they
     * are new instances.
     */
    SearchShopHistoryFragment historyFragment;
    SearchShopListFragment listFragment;

    /**
     * Comes from the "isPickMode" extra. When it is false, chooseServiceStoreCallback does
     * nothing.
     */
    private boolean pickMode = false;
    /**
     * "all" holds only until onCreate, where getStringExtra replaces it and yields null if the
     * extra is absent.
     */
    private String mode = "all";
    /**
     * Stays null until a location permission is granted, which is why onDestroy checks it.
     */
    private LocationService locationService;

    @Override
    protected int getContentView() {
        setTitleBarVisible(false);

        return R.layout.service_search_shop_activity;
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        // The title string depends on AppConfig.isDomestic.
        return getString(AppConfig.isDomestic ? R.string.Text_1312_C : R.string.PN_98);
    }


    /**
     * On recreation the FragmentManager already holds the restored fragments. Reusing them keeps
     * showTab from adding fresh copies while the restored ones stay in the container.
     */
    private void initFragments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments.size() > 0) {
                for (Fragment fragment : fragments) {
                    if (fragment instanceof SearchShopHistoryFragment) {
                        historyFragment = (SearchShopHistoryFragment) fragment;
                    } else if (fragment instanceof SearchShopListFragment) {
                        listFragment = (SearchShopListFragment) fragment;
                    }
                }
            }
        }

        if (historyFragment == null) {
            historyFragment = new SearchShopHistoryFragment();
        }
        if (listFragment == null) {
            listFragment = new SearchShopListFragment();
        }
        // The listener, store type and pick flag are set on every creation, on restored fragments
        // as well as new ones.
        historyFragment.setHistoryListener(this);
        listFragment.setServiceStoreType(mode);
        listFragment.setPickMode(pickMode);
    }


    private void focusSearchInput() {
        searchEditText.requestFocus();

        DisplayViewUtils.setViewFlagsDefault(searchEditText);
    }

    /**
     * The first time a fragment is shown it is added; after that it is only shown, and every other
     * added fragment is hidden in the same transaction. For example, the first search with index 1
     * adds listFragment and hides historyFragment.
     */
    private void showTab(int index) {
        Logger2.log(TAG, "currentTabIndex=" + currentTab + "=" + "index=" + index);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        BaseFragmentNew willShowFragment = fragments[index];
        if (!willShowFragment.isAdded()) {
            transaction.add(R.id.fragment_container, willShowFragment);
        } else {
            transaction.show(willShowFragment);
        }
        for (BaseFragmentNew fragment : fragments) {
            if (fragment != willShowFragment && fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        // Unlike commit, this does not throw if it runs after state has been saved, as it can when
        // text listeners fire late.
        transaction.commitAllowingStateLoss();
        // Updated right away even though the transaction runs asynchronously, so the click
        // handler's check sees the new tab.
        currentTab = index;
    }

    @Override
    protected void initViews() {
        // The theme is read once, so the colours below do not follow a later theme change.
        boolean isDark = ThemeManager.Companion.getInstance().isDarkMode();

        applyStatusBarStyle();
        setDarkMode(isDark);
        LinearLayout searchBarParent = (LinearLayout) findViewById(R.id.ll_search);
        RelativeLayout searchBarInput = (RelativeLayout) searchBarParent.findViewById(R.id.rl_search);

        FrameLayout fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
        searchEditText = (EditText) searchBarInput.findViewById(R.id.search_edittext);
        clearButton = (ImageView) searchBarInput.findViewById(R.id.search_delete);

        searchEditText.setHint(R.string.PN_95);
        searchBarInput.setBackgroundResource(R.drawable.search_shop_input_bg);

        // Filled here from fields that onCreate set, in the order that TAB_HISTORY and TAB_LIST
        // expect.
        fragments = new BaseFragmentNew[]{historyFragment, listFragment};
        // 默认显示历史
        showTab(currentTab);

        // Focus is requested 100 ms later through the edit text's handler, not during view setup.
        searchEditText.postDelayed(this::focusSearchInput, 100L);

        // The dark branch replaces the input background set above, and the light branch makes the
        // bar and container white.
        if (isDark) {
            int appBgColor = ResourceColorUtils.getColor(R.color.app_bg_dark);
            View rootView = findViewById(R.id.root_view);
            LayoutThemeTrans.Companion.applyDarkMode(rootView, new View[] {fragmentContainer, searchBarParent}, appBgColor, appBgColor,
                    DisplayViewUtils.getColorCompat(this, R.color.color_d4d4d4));
            searchBarInput.setBackgroundResource(R.drawable.search_shop_input_bg_dark);
            searchEditText.setTextColor(DisplayViewUtils.getColorCompat(this, R.color.color_d4d4d4));

        } else {
            searchBarParent.setBackgroundColor(getResources().getColor(R.color.white));
            fragmentContainer.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        mode = intent.getStringExtra("extra_mode");
        pickMode = intent.getBooleanExtra("isPickMode", false);
        initFragments(savedInstanceState);
        // super.onCreate comes after initFragments, so both fragments exist before any setup the
        // base class does.
        super.onCreate(savedInstanceState);
    }

    /**
     * refresh also calls this with code 4 when a location permission is already held. It starts
     * the location updates that arrive in onLocationChanged.
     */
    @Override
    protected void onPermissionGranted(int permission) {
        super.onPermissionGranted(permission);
        BaseLocationService.LocationOption locationOption = new BaseLocationService.LocationOption();
        locationService = new LocationService(this, locationOption);
        locationService.setLocationListener(this);
        locationService.startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Background location is turned off and the service stopped and destroyed before the
        // listener is cleared and the field nulled.
        if (locationService != null) {
            locationService.disableBackgroundLocation(this);
            locationService.stopLocation();
            locationService.destroy();
            locationService.setLocationListener(null);
            locationService = null;
        }
    }

    @Override
    protected void refresh() {
        double[] ds = LocationStore.getInstance().getLatLng();
        // When UnitUtils.isInsideRegion is true for the stored coordinates, no location update or
        // permission prompt follows.
        if (UnitUtils.isInsideRegion(ds[0], ds[1])) {
            return;
        }
        // 更新坐标
        if (PermissionUtils.INSTANCE.hasAnyLocationPermission(getApplicationContext())) {
            onPermissionGranted(4);
        } else {
            // 未启用定位权限
            initPermissionHelper();
            // Without a location permission, the helper is set up before the dialog that asks for
            // it is shown.
            showPermissionDialog(createLocationParamsWithTips(getResources().getString(R.string.request_location_permission)));
        }
    }

    @Override
    protected void setEventListener() {
        searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the box while results show goes back to history; on the history tab it
                // does nothing.
                if (currentTab != TAB_HISTORY) {
                    showTab(TAB_HISTORY);
                }
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The action is not consumed unless it is IME_ACTION_SEND or an Enter key event.
                // For example, IME_ACTION_DONE with a null event returns false.
                if (actionId != EditorInfo.IME_ACTION_SEND && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
                    return false;
                }
                // When checkNetworkState returns true, the action is consumed and no search runs.
                if (DisplayViewUtils.checkNetworkState()) {
                    return true;
                }

                //search
                String keyWord = searchEditText.getText().toString().trim();
                // Input made only of spaces trims to "", so it is consumed without being saved or
                // searched.
                if (keyWord.length() == 0) {
                    return true;
                }
                // The keyword is saved to history before the search so the history list includes
                // it.
                ServiceStoreUtils.saveSearchKeyword(getApplicationContext(), keyWord);

                DisplayViewUtils.hideSoftInput(searchEditText);

                listFragment.search(keyWord);
                showTab(TAB_LIST);
                return true;
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any text shows the clear button. Empty text hides it and switches back to
                // history, so deleting the last character also leaves the results.
                if (searchEditText.getText().length() > 0) {
                    if (clearButton != null) {
                        clearButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    clearButton.setVisibility(View.INVISIBLE);
                    showTab(TAB_HISTORY);
                }
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (searchEditText != null) {
                    searchEditText.setText("");
                }
                showTab(TAB_HISTORY);
            }
        });
    }

    @Override
    public void onSearchHistoryItemClick(String keyword) {
        // A null keyword becomes "" so that setSelection and search get a non-null string.
        if (keyword == null) {
            keyword = "";
        }
        Logger2.log(TAG, "onSearchHistoryItemClick, searchContent=" + keyword);
        if (searchEditText != null) {
            // setText fires afterTextChanged. With "" it first switches to history, and the
            // showTab call below then switches to the list.
            searchEditText.setText(keyword);

            searchEditText.setSelection(keyword.length());
            DisplayViewUtils.hideSoftInput(searchEditText);
        }

        listFragment.search(keyword);
        showTab(TAB_LIST);
    }

    @Override
    public void onSiteItemClickListener(BranchesListBean item) {
        // Mode and pick flag go to the detail screen so it can offer the same choice.
        NavigationUtils.openServiceStoreDetailForPick(this, item.getId(), mode, pickMode);
    }

    @Override
    public void onSiteAddressClickListener(BranchesListBean item) {
        RoutePlanningDialog planningDialog = new RoutePlanningDialog(this, item);
        planningDialog.show();
    }

    @Override
    public void onPhoneCallClickListener(BranchesListBean item) {
        MessageDialogs.showConfirmDialog(this, item.getContact_number(), getResources().getString(R.string.PN_94), getString(R.string.C11_9_Text_01_64));
    }

    @Override
    public void onShopChooseClickListener(BranchesListBean item) {
        // If the dialog leads to a choice, it reports back through chooseServiceStoreCallback on
        // this activity.
        ChooseServiceStoreTipDialog.Companion.showIfNeeded(this, mode, item, this);
    }

    @Override
    public void chooseServiceStoreCallback(BranchesListBean chooseBranch) {
        Logger2.log(TAG, "chooseServiceStoreCallback");
        if (!pickMode) {
            return;
        }

        Intent intent;
        // Comparing from the literal side means a null mode reaches the else branch instead of
        // throwing.
        if ("online_repair".equals(mode)) {
            // 在线报修
            intent = new Intent(getApplicationContext(), LineReportMaintain.class);
        } else if ("niu_care".equals(mode)) {
            // niucare
            intent = new Intent(getApplicationContext(), NiuCareReservationActivity.class);
        } else if ("niu_wash".equals(mode)) {
            // 洗车
            intent = new Intent(getApplicationContext(), WashCarBookingServiceActivity.class);
        } else if ("niu_maintenance".equals(mode)) {
            // 保养
            intent = new Intent(
                    getApplicationContext(),
                    NiuCardDetailMaintenanceActivity.class
            );
        } else {
            // For any other mode the screen just closes and the branch is passed nowhere.
            finish();
            return;
        }
        // The booking screen that asked for the store is brought back, not started again, so the
        // chosen branch posted after it reaches that screen. The store list screen and this one are
        // then closed so back does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        EventBus.getDefault().post(new BranchesHolder(chooseBranch));
        ActivityStack.finishActivity(ServiceStoreMainActivity.class);
        finish();
    }

    @Nullable
    @Override
    public List<BranchesListBean> getBranchesList() {
        // Delegates to the list fragment, and the result may be null.
        return listFragment.getBranches();
    }

    @Override
    public void onLocationChanged(boolean first, Location location) {
        // Every update, the first included, goes to the list fragment; neither first nor location
        // is used.
        listFragment.reloadIfAdded();
    }
}
