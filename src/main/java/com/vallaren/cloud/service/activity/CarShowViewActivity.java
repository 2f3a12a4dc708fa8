/*
 * Shows a car picture with a movable area marker and a cloud of tags loaded for the selected area.
 * The start area comes from the "location" extra, default 1. When CarShowView reports a move, the
 * activity stores the area, reloads tags through loadTags and reports the area to statistics.
 * Tapping a tag indexes the tags list kept by loadTags and opens either a knowledge details screen
 * or CarDirectoryActivity. The search and "refer all" buttons open other screens, and an overlay
 * image fades out and in without end.
 */
package com.vallaren.cloud.service.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.constant.Configure;
import com.vallaren.cloud.manager.KnowledgeManager;
import com.vallaren.cloud.bean.CarTagBean;
import com.vallaren.cloud.statistic.EventStatistic;
import com.vallaren.cloud.store.CarShare;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.view.CarShowView;
import com.vallaren.cloud.view.TagCloudView;
import com.vallaren.cloud.modules.examination.KnowledgeDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class CarShowViewActivity extends BaseActivityNew implements View.OnClickListener, TagCloudView.OnTagClickListener {
    private static final String TAG = "CarShowViewActivity";
    @BindView(R.id.rl_img)
    RelativeLayout rl_img;
    //车的展示
    @BindView(R.id.car_show_view)
    CarShowView car_show_view;
    //车的样式图标
    @BindView(R.id.car_img)
    ImageView imageView;
    @BindView(R.id.car_img_b)
    ImageView imageView1;
    //搜索按钮
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.refer_all)
    TextView refer_all;
    @BindView(R.id.tag_cloud_view)
    TagCloudView tag_cloud_view;
    @BindView(R.id.view_titlebar)
    View view_titlebar;
    @BindView(R.id.titleheight)
    View titleheight;


    /**
     * Area number, 1 by default. Values 1 to 6 map to statistic events in reportLocation and are
     * sent to the tag request.
     */
    int location = 1;

    /**
     * Latest tag response. Its order matches the names given to the cloud, so a cloud position
     * indexes straight into it.
     */
    List<CarTagBean> tags;

    @Override
    protected int getContentView() {
        // requestWindowFeature has to run before the content view is set, which is why it sits in
        // the method that supplies the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // From KitKat on, the status and navigation bars are translucent, so content draws under
        // them. initViews sizes the titleheight spacer to compensate.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            final Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        }
        return R.layout.car_layout_old;
    }

    @Override
    protected void initViews() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // The spacer takes the status bar height only when the translucent flags were applied;
            // otherwise it collapses to zero.
            titleheight.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Configure.Dimens.statusBarHeight));
        } else {
            titleheight.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0));
        }
        // The title bar is made transparent so it sits over the car picture.
        view_titlebar.setBackgroundColor(getResources().getColor(R.color.transparent));

        Intent intent = getIntent();
        if (intent != null) {
            location = intent.getIntExtra("location", 1);
            reportLocation(location);
        }

        // The model's first letter picks the picture set: N, M, or otherwise the u1 images.
        String model = CarShare.getInstance().getCarModel();
        if (model.startsWith("N")) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.n1_bg);
            // The image container takes the decoded bitmap's pixel size.
            rl_img.setLayoutParams(new ViewGroup.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
            imageView.setImageBitmap(bitmap);
            imageView1.setImageResource(R.mipmap.n1_show);
            Log.d("TAG", "=" + bitmap.getWidth() + "==" + bitmap.getHeight() + "=location=" + location);
            // The scale is the bitmap width divided by 1610. An 805-pixel-wide bitmap gives 0.5.
            car_show_view.setPositionWithScale(location, bitmap.getWidth() / 1610f);
        } else if (model.startsWith("M")) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.m1_bg);
            rl_img.setLayoutParams(new ViewGroup.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
            imageView.setImageBitmap(bitmap);
            imageView1.setImageResource(R.mipmap.m1_show);
            Log.d("TAG", "=" + bitmap.getWidth() + "==" + bitmap.getHeight() + "=location=" + location);
            car_show_view.setPositionWithScale(location, bitmap.getWidth() / 1610f);
        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.u1_bg);
            rl_img.setLayoutParams(new ViewGroup.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
            imageView.setImageBitmap(bitmap);
            imageView1.setImageResource(R.mipmap.u1_show);
            Log.d("TAG", "=" + bitmap.getWidth() + "==" + bitmap.getHeight() + "=location=" + location);
            car_show_view.setPositionWithScale(location, bitmap.getWidth() / 1610f);
        }

        startImageAnimation();
        tag_cloud_view.setOnTagClickListener(this);
    }

    @Override
    public void onTagClick(int position) {
        Log.d("onTagClick", "position=" + position);
        // The size check ignores taps past the list, for example after a failed load emptied tags.
        if (tags != null && tags.size() > position) {
            CarTagBean bean = tags.get(position);
            // Type 2 tags open details directly by name and vid; every other type opens the
            // directory list by tag id.
            if (bean.getType() == 2) {
                Intent intent = new Intent(this, KnowledgeDetailsActivity.class);
                intent.putExtra("knowledge_details_name", bean.getName());
                intent.putExtra("knowledge_details_id", bean.getVid());
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, CarDirectoryActivity.class);
                intent.putExtra(CarDirectoryActivity.SOURCE_TAG, bean.getId());
                intent.putExtra(CarDirectoryActivity.SOURCE_TAG_NAME, bean.getName());
                // This passes the view's current position, the area the user last moved to.
                intent.putExtra(CarDirectoryActivity.SOURCE_TAG_POSITION, car_show_view.getCurrentPosition());
                startActivity(intent);
            }
        }
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {

    }

    @Override
    protected void setEventListener() {
        // An area change updates the field before reloading, so refresh and later tag taps use the
        // new area.
        car_show_view.setmOnMoveLocationListener(new CarShowView.OnMoveLocationListener() {
            @Override
            public void onLocationChanged(int location) {
                Log.d("location", "location=" + location);
                CarShowViewActivity.this.location = location;
                loadTags(location);
                reportLocation(location);
            }
        });
        refer_all.setOnClickListener(this);
        ll_search.setOnClickListener(this);
    }

    @Override
    protected void refresh() {
        // Tags always load for the current location field.
        loadTags(location);

    }

    protected void loadTags(int cur_loc) {
        // Both callbacks dismiss this dialog unless the activity is already finishing.
        showLoadingDialog();
        KnowledgeManager.getCarTags(cur_loc, new RequestDataCallback<List<CarTagBean>>() {
            @Override
            public void onSuccess(ResultSupport<List<CarTagBean>> result) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                // The names list below is built in this same order, which keeps click positions
                // aligned with the beans.
                tags = result.getData();
                List<String> lists = new ArrayList<>();
                if (tags != null) {
                    for (CarTagBean tag : tags) {
                        lists.add(tag.getName());
                    }
                }
                // An empty result empties the cloud, matching tags, which is null or empty then.
                tag_cloud_view.setTags(lists);
            }

            @Override
            public void onFailure(String msg, int errNo) {
                Log.d(TAG, "onFailure=" + msg);
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                // A failure empties both the cloud and tags, so stale tags cannot be tapped.
                tag_cloud_view.setTags(new ArrayList<String>());
                if (tags != null) {
                    tags.clear();
                }
            }
        });
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return this.getString(R.string.C2_1_Header_01_24);
    }

    /**
     * Two animations, each started again from the other's end callback.
     */
    protected Animation fadeInAnim, fadeOutAnim;

    // Alternates fade-out and fade-in on the overlay image endlessly.
    private void startImageAnimation() {
        // Each animation's end starts the other, so after the first fade-out the overlay loops
        // fade-in, fade-out indefinitely.
        fadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.alpha_out);
        fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.alpha_in);
        fadeInAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageView1.startAnimation(fadeOutAnim);
            }
        });
        fadeOutAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageView1.startAnimation(fadeInAnim);
            }
        });

        imageView1.startAnimation(fadeOutAnim);
    }


    @Override
    public void onClick(View v) {
        // Dispatches clicks from the two views registered in setEventListener.
        switch (v.getId()) {
            case R.id.ll_search:
                startActivity(new Intent(this, SearchKnowledgeActivity.class));
                break;
            case R.id.refer_all:
                startActivity(new Intent(this, CarBITEActivity.class));
                break;
        }
    }


    void reportLocation(int location) {
        // Sends one statistic event for areas 1 to 6; any other value reports nothing.
        switch (location) {
            case 1:
                EventStatistic.getInstance().statisticsAfterUp();
                break;
            case 2:
                EventStatistic.getInstance().statisticsAfterDown();
                break;
            case 3:
                EventStatistic.getInstance().statisticsCentreUp();
                break;
            case 4:
                EventStatistic.getInstance().statisticsCentreDown();
                break;
            case 5:
                EventStatistic.getInstance().statisticsBeforeUp();
                break;
            case 6:
                EventStatistic.getInstance().statisticsBeforeDown();
                break;
        }
    }

}
