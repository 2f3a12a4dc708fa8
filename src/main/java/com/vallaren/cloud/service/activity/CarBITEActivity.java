/*
 * Help screen that lists common problems fetched from KnowledgeManager and offers nine category
 * tiles. Tapping a list row opens KnowledgeDetailsActivity with that problem's id and title.
 * Tapping a tile opens CarDirectoryActivity with a numeric SOURCE_DIRECTORY_ID extra and records a
 * matching EventStatistic event. The problems list is shared between the refresh callback, which
 * replaces it, and the row click handler, which indexes into it.
 */
package com.vallaren.cloud.service.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.manager.KnowledgeManager;
import com.vallaren.cloud.service.adapter.KnowledgeCommonProblemAdapter;
import com.vallaren.cloud.modules.tutorial.KnowledgeDetailsActivity;
import com.vallaren.cloud.modules.tutorial.bean.KnowledgeCommonProblemBean;
import com.vallaren.cloud.statistic.EventStatistic;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;

import java.util.ArrayList;
import java.util.List;

public class CarBITEActivity extends BaseActivityNew implements View.OnClickListener {


    private static final String TAG = "CarBITEActivity";

    @BindView(R.id.common_problem_list)
    ListView commonProblemList;
    @BindView(R.id.out_parts_ll)
    LinearLayout outPartsLl;
    @BindView(R.id.braking_system_ll)
    LinearLayout brakingSystemLl;
    @BindView(R.id.bodywork_ll)
    LinearLayout bodyworkLl;
    @BindView(R.id.key_lock_ll)
    LinearLayout key_lock_ll;
    @BindView(R.id.sound_ll)
    LinearLayout soundLl;
    @BindView(R.id.battery_and_charger_sound_ll)
    LinearLayout batteryAndChargerSoundLl;
    @BindView(R.id.electrical_system_ll)
    LinearLayout electricalSystemLl;
    @BindView(R.id.fault_code_ll)
    LinearLayout faultCodeLl;
    @BindView(R.id.app_problem_ll)
    LinearLayout app_problem_ll;
    @BindView(R.id.list_ll_one)
    LinearLayout listLlOne;
    @BindView(R.id.list_ll_two)
    LinearLayout listLlTwo;
    @BindView(R.id.service_common_problem_rl)
    RelativeLayout serviceCommonProblemRl;
    @BindView(R.id.title)
    View view;
    KnowledgeCommonProblemAdapter problemAdapter;
    /**
     * Starts empty and is replaced by the server list on each successful refresh; row positions
     * index into it, so it must stay the list handed to the adapter.
     */
    List<KnowledgeCommonProblemBean> problems  = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.car_bite;
    }

    @Override
    protected void initViews() {
        // Only the view bound to R.id.title is styled here; click listeners are attached in
        // setEventListener.
        view.setBackgroundColor(getResources().getColor(R.color.color_141d26));
    }

    @Override
    protected void setEventListener() {
        commonProblemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The extras are keyed "id" and "name", and the name carries the problem title.
                Intent intent = new Intent(CarBITEActivity.this, KnowledgeDetailsActivity.class);
                // The row position is used directly as an index into problems, which holds the
                // same list the adapter shows.
                KnowledgeCommonProblemBean problemBean = problems.get(position);
                intent.putExtra("id", problemBean.getId());
                intent.putExtra("name", problemBean.getTitle());
                startActivity(intent);
            }
        });
        // Every tile shares this activity's onClick, which dispatches on the clicked view's id.
        outPartsLl.setOnClickListener(this);
        brakingSystemLl.setOnClickListener(this);
        bodyworkLl.setOnClickListener(this);
        soundLl.setOnClickListener(this);
        batteryAndChargerSoundLl.setOnClickListener(this);
        electricalSystemLl.setOnClickListener(this);
        key_lock_ll.setOnClickListener(this);
        faultCodeLl.setOnClickListener(this);
        app_problem_ll.setOnClickListener(this);

    }
    @Override
    protected void refresh() {
        Log.e(TAG,"refresh=");
        // The request completes asynchronously; both callbacks return early once the activity is
        // finishing, so no views are touched on a closing screen.
        KnowledgeManager.getCommonProblems(new RequestDataCallback<List<KnowledgeCommonProblemBean>>() {
            @Override
            public void onSuccess(ResultSupport<List<KnowledgeCommonProblemBean>> result) {
                if(isFinishing()){
                    return;
                }
                // The whole list is swapped, not merged, so a later refresh discards earlier rows.
                problems = result.getData();
                // A new adapter is created and set on every successful refresh, then given the
                // fresh list.
                problemAdapter = new KnowledgeCommonProblemAdapter();
                commonProblemList.setAdapter(problemAdapter);
                problemAdapter.setData(problems);
                // The loading indicator is dismissed on success and on error alike.
                dismissLoading();
            }

            @Override
            public void onError(String message, int code) {
                if(isFinishing()){
                    return;
                }
                dismissLoading();
                // The callback's message is shown as a toast after the loading indicator closes.
                ToastView.showToast(CarBITEActivity.this,message);
            }
        });

    }

    @Override
    protected void initValue(Bundle savedInstanceState) {


    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getResources().getString(R.string.PN_97);
    }

    @Override
    public void onClick(View v) {
        // Each tile id maps to a fixed directory id: exterior parts 1, brakes 2, bodywork 3, keys
        // and locks 4, noise 5, battery and charger 6, electrical 7, app problems 8 and fault
        // codes 9, so the ids do not follow the order of the cases here. A view id not listed
        // falls through without action.
        switch (v.getId()){
            case R.id.out_parts_ll://外部构件
                Intent intent = new Intent(this, CarDirectoryActivity.class);
                // Directory 1 is sent under the SOURCE_DIRECTORY_ID key, and the
                // exterior-components event is logged after the screen is started.
                intent.putExtra("SOURCE_DIRECTORY_ID", 1);
                startActivity(intent);
                EventStatistic.getInstance();
                EventStatistic.statisticsExteriorComponents();
                break;
            case R.id.braking_system_ll://制动系统
                // The intent declared in the first case is reused, because Java scopes it to the
                // whole switch block, so later cases assign it rather than declare it.
                intent = new Intent(this, CarDirectoryActivity.class);
                intent.putExtra("SOURCE_DIRECTORY_ID", 2);
                startActivity(intent);
                EventStatistic.getInstance();
                EventStatistic.statisticsBrakeSystem();
                break;
            case R.id.bodywork_ll://车身外观
                intent = new Intent(this, CarDirectoryActivity.class);
                intent.putExtra("SOURCE_DIRECTORY_ID", 3);
                startActivity(intent);
                EventStatistic.getInstance();
                EventStatistic.statisticsBodywork();
                break;
            case R.id.key_lock_ll://钥匙和锁
                intent = new Intent(this, CarDirectoryActivity.class);
                intent.putExtra("SOURCE_DIRECTORY_ID", 4);
                startActivity(intent);
                EventStatistic.getInstance();
                EventStatistic.statisticsKeyLock();
                break;
            case R.id.sound_ll://噪音
                intent = new Intent(this, CarDirectoryActivity.class);
                intent.putExtra("SOURCE_DIRECTORY_ID", 5);
                startActivity(intent);
                EventStatistic.getInstance();
                EventStatistic.statisticsSound();
                break;
            case R.id.battery_and_charger_sound_ll://电池与充电器
                intent = new Intent(this, CarDirectoryActivity.class);
                intent.putExtra("SOURCE_DIRECTORY_ID", 6);
                startActivity(intent);
                EventStatistic.getInstance();
                EventStatistic.statisticsBatteryAndCharger();
                break;
            case R.id.electrical_system_ll://电气系统
                intent = new Intent(this, CarDirectoryActivity.class);
                intent.putExtra("SOURCE_DIRECTORY_ID", 7);
                startActivity(intent);
                EventStatistic.getInstance();
                EventStatistic.statisticsElectricalSystem();
                break;
            case R.id.fault_code_ll://故障码
                intent = new Intent(this, CarDirectoryActivity.class);
                // Fault codes use directory 9, while the app-problem tile below uses 8.
                intent.putExtra("SOURCE_DIRECTORY_ID", 9);
                startActivity(intent);
                EventStatistic.getInstance();
                EventStatistic.statisticsFaultCode();
                break;
            case R.id.app_problem_ll://APP常见问题
                intent = new Intent(this, CarDirectoryActivity.class);
                intent.putExtra("SOURCE_DIRECTORY_ID", 8);
                startActivity(intent);
                EventStatistic.getInstance();
                EventStatistic.statisticsAppProblem();
                break;

        }
    }
}
