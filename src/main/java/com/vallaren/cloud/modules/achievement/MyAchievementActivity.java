/*
 * Screen that lists the user's medals in a grid, with the number held and the total above it.
 * initViews pads the content below the translucent status bar, applies a custom typeface to both
 * counters, and attaches a new adapter to the grid. refresh calls loadMedals, which fills that
 * adapter and the counters from FeedbackApi.getMedalList. Tapping a grid item opens the detail
 * screen for that medal. Views are looked up through findCachedViewById, which keeps each lookup
 * in a map keyed by view id.
 */
package com.vallaren.cloud.modules.achievement;

import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.cloud.bean.MedalBean;
import com.vallaren.cloud.bean.MedalListBean;
import com.vallaren.cloud.api.FeedbackApi;
import com.vallaren.cloud.modules.achievement.adapter.MedalsListAdapter;
import com.vallaren.cloud.utils.http.HttpCallback;
import com.vallaren.cloud.utils.http.bean.ApiResponse;
import com.vallaren.cloud.utils.NavigationUtils;
import font.FontUtils;
import app.toast2.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MyAchievementActivity extends BaseActivityNew {
    /**
     * Raw map from Integer view id to View, created on first lookup and emptied by
     * clearFindViewByIdCache.
     */
    private HashMap viewCache;
    public MedalsListAdapter medalsAdapter;

    @Override
    protected String getTitleBarText() {
        return getString(R.string.E_11_C_16);
    }

    @Override
    protected int getContentView() {
        // The status bar is made translucent when the base class asks for the layout, before
        // initViews adds the matching top padding.
        translucentStatusBar();
        return R.layout.meda_my_achievement_main_actiity;
    }

    @Override
    protected void initViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((LinearLayout) findCachedViewById(R.id.contentViewId)).setPadding(0, getStatusBarHeight(), 0, 0);
        }
        Typeface typeface = FontUtils.getTypeface(getApplicationContext());
        ((TextView) findCachedViewById(R.id.text_myachieve_hold)).setTypeface(typeface);
        ((TextView) findCachedViewById(R.id.text_myachieve_total)).setTypeface(typeface);
        // The callbacks in loadMedals read this adapter through getMedalsAdapter, so it must exist
        // before results arrive.
        this.medalsAdapter = new MedalsListAdapter();
        GridView gridView = (GridView) findCachedViewById(R.id.gridview_myachieve_medals);
        MedalsListAdapter medalsListAdapter = this.medalsAdapter;
        gridView.setAdapter(medalsListAdapter);
        ((GridView) findCachedViewById(R.id.gridview_myachieve_medals)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                // The grid position indexes straight into the adapter's data, and the medal is
                // passed on with the flag set to true.
                NavigationUtils.startMedalDetail(MyAchievementActivity.this.getApplicationContext(),
                        MyAchievementActivity.this.getMedalsAdapter().getItem(index), Boolean.valueOf(true));
            }
        });
    }

    @Override
    protected void refresh() {
        loadMedals();
    }

    public final MedalsListAdapter getMedalsAdapter() {
        return this.medalsAdapter;
    }

    public final void setMedalsAdapter(MedalsListAdapter medalsListAdapter) {
        this.medalsAdapter = medalsListAdapter;
    }

    private final void loadMedals() {
        showLoadingDialog();
        FeedbackApi.getMedalList(new HttpCallback<MedalListBean>() {
            @Override
            public void onError(String msg, int status) {
                // No view is touched once the activity is finishing.
                if (MyAchievementActivity.this.isFinishing()) {
                    return;
                }
                ToastUtils.show(MyAchievementActivity.this.getApplicationContext(), msg);
                MyAchievementActivity.this.dismissLoading();
            }

            @Override
            public void onSuccess(ApiResponse<MedalListBean> result) {
                if (MyAchievementActivity.this.isFinishing()) {
                    return;
                }
                MyAchievementActivity.this.dismissLoading();
                // With a null result the counters keep their old text, though the loading dialog
                // has already been dismissed.
                if (result.getResult() != null) {
                    MedalListBean bean = result.getResult();
                    BaseNiuAdapter adapter = MyAchievementActivity.this.getMedalsAdapter();
                    List<MedalBean> badgeList = bean.getBadgelist();
                    // A null badge list is replaced by an empty one, so the adapter count becomes
                    // 0 and the total reads "/0".
                    adapter.setData(badgeList == null ? new ArrayList<>() : badgeList);
                    TextView holdView = (TextView) MyAchievementActivity.this.findCachedViewById(R.id.text_myachieve_hold);
                    holdView.setText("" + bean.getUserbadgecount());
                    TextView totalView = (TextView) MyAchievementActivity.this.findCachedViewById(R.id.text_myachieve_total);
                    // Example: userbadgecount 3 with 12 medals in the list shows "3" and "/12";
                    // the total is the adapter's item count after setData, not a separate server
                    // field.
                    totalView.setText("/" + MyAchievementActivity.this.getMedalsAdapter().getCount());
                }
            }
        });
    }

    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * A missing id stores null, which reads back as a miss, so that id is looked up again on every
     * call.
     */
    public View findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(viewId);
        this.viewCache.put(Integer.valueOf(viewId), findViewById);
        return findViewById;
    }
}
