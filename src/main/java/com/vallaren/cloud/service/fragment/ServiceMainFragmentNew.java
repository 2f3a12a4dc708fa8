/*
 * Hosts two child service screens and shows only one at a time inside fragment_container. The TY
 * child is chosen when CarType.isNctV1OrV3 accepts the stored product type; the Niu child is used
 * otherwise. initViews either creates both children or, after a state restore, reuses the ones the
 * child fragment manager already holds, then picks the tab. switchTab adds or shows the chosen
 * child, hides the previous one and records the new choice in currentTabIndex. onHiddenChanged
 * repeats the choice whenever this fragment becomes visible again.
 */
package com.vallaren.cloud.service.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseFragmentNew;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.store.CarShare;
import com.vallaren.cloud.utils.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceMainFragmentNew extends BaseFragmentNew {

    private static final String TAG = "ServiceMainFragmentNew";
    /**
     * -1 means no child has been shown yet, so switchTab has nothing to hide.
     */
    protected int currentTabIndex = -1;

    protected NiuServiceMainFragment niuFragment;

    protected TYServiceMainFragment tyFragment;


    /**
     * Maps TAB_NIU and TAB_TY to their child fragments; switchTab looks children up here by index.
     */
    protected Map<Integer, BaseFragmentNew> fragments;


    public static final int TAB_NIU = 0;

    public static final int TAB_TY = 1;
    public static final String LINE_REPAIR = "lineRepair";
    public static final String TYPE_LINE_MAINTAIN = "type_line_maintain";


    @Override
    protected int getLayoutId() {
        return R.layout.service_main_fragment_new;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d(TAG, "onAttach=");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView=");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "onViewCreated=");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d(TAG, "onAttach=");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated=");

    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart=");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume=");

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause=");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop=");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView=");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy=");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d(TAG, "onDetach=");
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // Reset so that a restored child marks the current tab only if the loop below finds it not
        // hidden.
        currentTabIndex = -1;
        if (null == savedInstanceState) {
            tyFragment = new TYServiceMainFragment();
            niuFragment = new NiuServiceMainFragment();
        } else {
            // After a restore the child fragment manager already holds the old children, so they
            // are reused instead of being added again as duplicates.
            List<Fragment> list = getChildFragmentManager().getFragments();
            if (list != null && list.size() > 0) {
                for (Fragment fragment : list) {
                    if (fragment instanceof TYServiceMainFragment) {
                        tyFragment = (TYServiceMainFragment) fragment;
                        if (!fragment.isHidden()) {
                            currentTabIndex = TAB_TY;
                        }
                    } else if (fragment instanceof NiuServiceMainFragment) {
                        niuFragment = (NiuServiceMainFragment) fragment;
                        if (!fragment.isHidden()) {
                            currentTabIndex = TAB_NIU;
                        }
                    }
                }
            }
            // A child missing from the restored set is created fresh; switchTab adds it when it is
            // first shown.
            if (tyFragment == null) {
                tyFragment = new TYServiceMainFragment();
            }
            if (niuFragment == null) {
                niuFragment = new NiuServiceMainFragment();
            }
        }
        fragments = new HashMap<>();
        fragments.put(TAB_NIU, niuFragment);
        fragments.put(TAB_TY, tyFragment);

        // For example, a type accepted by isNctV1OrV3 calls switchTab(TAB_TY). If a restore
        // already showed TY, the add-or-show step shows it again and hides nothing.
        String niuCarTyType = CarShare.getInstance().getProductType();
        if (CarType.isNctV1OrV3(niuCarTyType)) {
            switchTab(TAB_TY);
        } else {
            switchTab(TAB_NIU);
        }
        Log.d(TAG, "niuCarTyType=" + niuCarTyType + "mNiuServiceMainFragment=" + niuFragment.isAdded() + "==mTYServiceMainFragment=" + tyFragment.isAdded());

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d(TAG, "onHiddenChanged=" + hidden + "==currentTabIndex=" + currentTabIndex);
        // Rechecked on each reveal because the stored product type may have changed while this
        // fragment was hidden. The tab is switched only when it differs from the current one.
        if (!hidden) {
            String niuCarTyType = CarShare.getInstance().getProductType();
            if (CarType.isNctV1OrV3(niuCarTyType)) {
                if (currentTabIndex != TAB_TY) {
                    switchTab(TAB_TY);
                }
            } else {
                if (currentTabIndex != TAB_NIU) {
                    switchTab(TAB_NIU);
                }
            }
        }
    }



    /**
     * Assumes fragments was filled by initViews; an index other than TAB_NIU or TAB_TY yields no
     * fragment from the map.
     */
    protected synchronized void switchTab(int index) {

        Log.d(TAG, "currentTabIndex=" + currentTabIndex + "=index=" + index);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Log.d(TAG, "isAdded=" + fragments.get(index).isAdded());
        // A child is added on first use and only shown afterwards, so each child is added to the
        // container at most once.
        if (!fragments.get(index).isAdded()) {
            transaction.add(R.id.fragment_container, fragments.get(index));
        } else {
            transaction.show(fragments.get(index));
        }

        if (currentTabIndex != index) {
            // Nothing is hidden on the first switch, or when the same tab is chosen again.
            if (currentTabIndex != -1) {

                transaction.hide(fragments.get(currentTabIndex));
            }
        }
        transaction.commit();

        // Recorded after commit so the next call knows which child to hide.
        currentTabIndex = index;
    }

}
