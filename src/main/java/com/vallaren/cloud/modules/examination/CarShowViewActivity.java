/*
 * Shows a car picture with a pulsing overlay and a tag cloud of topics for the selected area of
 * the car. initViews picks the picture set from the stored car model, places the CarShowView at
 * the start location from the intent, and starts the fade loop. Moving in CarShowView reports a
 * new location, which reloads the tags and records a statistics event. carTags keeps the last tag
 * list so onTagClick can map a cloud position back to its bean, opening either a detail page or
 * CarDirectoryActivity.
 */
package com.vallaren.cloud.modules.examination;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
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

import androidx.annotation.NonNull;

import com.vallaren.cloud.R;
import com.vallaren.cloud.manager.KnowledgeManager;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.CarTagBean;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.modules.examination.view.CarShowView;
import com.vallaren.cloud.service.activity.CarBITEActivity;
import com.vallaren.cloud.statistic.EventStatistic;
import com.vallaren.cloud.store.CarShare;
import com.vallaren.cloud.utils.NavigationUtils;
import log.Logger2;
import com.vallaren.cloud.utils.http.HttpCallback;
import com.vallaren.cloud.utils.http.bean.ApiResponse;
import com.vallaren.cloud.view.TagCloudView;

import java.util.ArrayList;
import java.util.List;

public class CarShowViewActivity extends BaseActivityNew implements TagCloudView.OnTagClickListener, View.OnClickListener {

    private static final String LOG_TAG = "CarShowViewActivity";

    /**
     * Last loaded tags, in the same order as the names given to tagCloudView, so a click position
     * indexes straight into this list. It is null before the first load and emptied on error.
     */
    List<CarTagBean> carTags;
    private ImageView carImage;
    private ImageView carImageBack;
    private RelativeLayout imageLayout;
    private View titleBarView;
    private CarShowView carShowView;
    protected Animation alphaOutAnimation;
    protected Animation alphaInAnimation;
    private TagCloudView tagCloudView;
    private TextView referAllText;
    private LinearLayout searchLayout;
    /**
     * Current car location, defaulting to 1. It is set from the intent and from move events, and
     * refresh reloads the tags for it.
     */
    int location = 1;
    private View titleHeightView;

    /**
     * The two animations are chained by their listeners: the end of one starts the other on
     * carImageBack, so the overlay keeps pulsing. Both fields must be loaded before the first
     * start, because each listener refers to the other field.
     */
    private void startCarAnimation() {
        alphaOutAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_out);
        alphaInAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_in);
        alphaInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                carImageBack.startAnimation(alphaOutAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        alphaOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                carImageBack.startAnimation(alphaInAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        carImageBack.startAnimation(alphaOutAnimation);
    }

    @Override
    protected int getContentView() {

        // requestWindowFeature only takes effect before the content view is set, so it is called
        // ahead of returning the layout id.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // On KitKat and later, translucent bars let the layout draw under the status bar;
        // initViews then sizes titleHeightView to the status bar height to push content below it.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        return R.layout.car_layout;
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.C2_1_Header_01_24);
    }

    /**
     * Shows the loading dialog. Both callbacks dismiss it unless the activity is already
     * finishing.
     */
    protected void loadTags(int location) {
        showLoadingDialog();
        KnowledgeManager.getCarTags(location, new HttpCallback<List<CarTagBean>>() {
            @Override
            public void onError(@NonNull String message, int code) {
                Logger2.d("CarShowViewActivity", "onFailure=" + message);
                if (isFinishing()) return;
                dismissLoading();
                // On error, both the cloud and carTags are emptied together, so no click can index
                // a tag that is no longer shown.
                tagCloudView.setTags(new ArrayList<String>());
                if (carTags != null) {
                    carTags.clear();
                }

            }

            @Override
            public void onSuccess(@NonNull ApiResponse<List<CarTagBean>> res) {
                if (isFinishing()) return;
                dismissLoading();
                // The list comes from getData, whereas CarDirectoryActivity reads getResult. A
                // null or empty result empties the cloud, matching the new, empty data in carTags.
                carTags = res.getData();
                List<String> tags = new ArrayList<>();
                if (carTags != null) {
                    for (CarTagBean tag : carTags) {
                        tags.add(tag.getName());
                    }
                }
                tagCloudView.setTags(tags);
            }
        });

    }

    @Override
    protected void initViews() {
        carImage = findViewById(R.id.car_img);
        carImageBack = findViewById(R.id.car_img_b);
        carShowView = findViewById(R.id.car_show_view);
        imageLayout = findViewById(R.id.rl_img);
        titleBarView = findViewById(R.id.view_titlebar);
        tagCloudView = findViewById(R.id.tag_cloud_view);
        referAllText = findViewById(R.id.refer_all);
        searchLayout = findViewById(R.id.ll_search);
        titleHeightView = findViewById(R.id.titleheight);
        // The spacer takes the status bar height only when the bars were made translucent;
        // otherwise its height is zero.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            titleHeightView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight()));
        } else {
            titleHeightView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0));

        }

        titleBarView.setBackgroundColor(getResources().getColor(R.color.transparent));

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra keeps location 1. trackLocation records the starting location here,
            // as a later move would.
            location = intent.getIntExtra("extra_location", 1);
            trackLocation(location);
        }
        Bitmap bm;

        String mdl = CarShare.getInstance().getCarModel();
        // The three branches differ only in their bitmaps. rl_img is sized to the background
        // bitmap's pixel size, and CarShowView is scaled by that width divided by 1610 as a float,
        // e.g. 805 px wide gives 0.5.
        if (CarType.startsWithN(mdl)) {
            bm = BitmapFactory.decodeResource(getResources(), R.mipmap.car_n1_bg);
            imageLayout.setLayoutParams(new ViewGroup.LayoutParams(bm.getWidth(), bm.getHeight()));
            carImage.setImageBitmap(bm);
            carImageBack.setImageResource(R.mipmap.car_n1_show);
            Logger2.d("TAG", "=" + bm.getWidth() + "==" + bm.getHeight() + "=location=" + location);
            carShowView.moveToPositionWithScale(location, bm.getWidth() / 1610.0F);
        } else if (CarType.startsWithM(mdl)) {
            bm = BitmapFactory.decodeResource(getResources(), R.mipmap.car_m1_bg);
            imageLayout.setLayoutParams(new ViewGroup.LayoutParams(bm.getWidth(), bm.getHeight()));
            carImage.setImageBitmap(bm);
            carImageBack.setImageResource(R.mipmap.car_m1_show);
            Logger2.d("TAG", "=" + bm.getWidth() + "==" + bm.getHeight() + "=location=" + location);
            carShowView.moveToPositionWithScale(location, bm.getWidth() / 1610.0F);
        } else {
            bm = BitmapFactory.decodeResource(getResources(), R.mipmap.car_u1_bg);
            imageLayout.setLayoutParams(new ViewGroup.LayoutParams(bm.getWidth(), bm.getHeight()));
            carImage.setImageBitmap(bm);
            carImageBack.setImageResource(R.mipmap.car_u1_show);
            Logger2.d("TAG", "=" + bm.getWidth() + "==" + bm.getHeight() + "=location=" + location);
            carShowView.moveToPositionWithScale(location, bm.getWidth() / 1610.0F);
        }

        startCarAnimation();
        tagCloudView.setOnTagClickListener(this);
    }

    /**
     * Maps locations 1 to 6 to one statistics event each; any other value records nothing.
     */
    void trackLocation(int location){

        switch (location){
            case 1:
                EventStatistic.statisticsAfterUp();
                break;
            case 2:
                EventStatistic.statisticsAfterDown();
                break;
            case 3:
                EventStatistic.statisticsCentreUp();
                break;
            case 4:
                EventStatistic.statisticsCentreDown();
                break;
            case 5:
                EventStatistic.statisticsBeforeUp();
                break;
            case 6:
                EventStatistic.statisticsBeforeDown();
                break;
        }
    }

    @Override
    protected void setEventListener() {

        // Each move stores the new location before loading tags, so a later refresh reloads tags
        // for the same location.
        carShowView.setmOnMoveLocationListener(new CarShowView.OnMoveLocationListener() {
            @Override
            public void onMoveLocation(int location) {
                Logger2.d("location", "location=" + location);
                CarShowViewActivity.this.location = location;
                loadTags(location);
                trackLocation(location);
            }
        });
        referAllText.setOnClickListener(this);
        searchLayout.setOnClickListener(this);

    }

    @Override
    protected void initValue(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        // Only ll_search and refer_all are registered with this listener; each opens its screen
        // and then records its own event.
        switch (v.getId()) {
            case R.id.ll_search:
                startActivity(new Intent(this, SearchKnowledgeActivity.class));
                EventStatistic.statisticsSearch();
                break;
            case R.id.refer_all:
                startActivity(new Intent(this, CarBITEActivity.class));
                EventStatistic.statisticsRefer();
                break;
            default:
                break;
        }
    }

    @Override
    public void onTagClick(int position) {
        Logger2.d("onTagClick", "position=" + position);
        // The bounds check covers a null carTags and a position beyond the list, for example a
        // click that arrives after an error emptied the tags.
        if (carTags != null && carTags.size() > position) {
            CarTagBean tag = carTags.get(position);

            // Type 2 tags open the detail page, using vid as the id. Other tags open the directory
            // screen with the tag id, the tag name and CarShowView's current position, which that
            // screen sends as "pos".
            if (tag.getType() == 2) {
                Intent intent1 = new Intent(this, KnowledgeDetailsActivity.class);
                intent1.putExtra("name", tag.getName());
                intent1.putExtra("id", tag.getVid());
                startActivity(intent1);
            } else {
                Intent intent = new Intent(this, CarDirectoryActivity.class);
                intent.putExtra(CarDirectoryActivity.SOURCE_TAG, tag.getId());
                intent.putExtra(CarDirectoryActivity.SOURCE_TAG_NAME, tag.getName());
                intent.putExtra(CarDirectoryActivity.SOURCE_TAG_POSITION, carShowView.getCurrentPosition());
                startActivity(intent);
            }

        }

    }


    /**
     * Reloads the tags for whichever location was last set by the intent or by a move.
     */
    @Override
    protected void refresh() {

        loadTags(location);
    }
}
