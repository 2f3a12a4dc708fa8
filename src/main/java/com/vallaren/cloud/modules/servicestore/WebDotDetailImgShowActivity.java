/*
 * Full-screen image viewer for a String array passed under the IMGS extra. initViews() reads the
 * array and closes the activity when it is missing or empty. Otherwise it builds the
 * page-indicator dots first and then attaches the pager adapter. The dots and the page listener
 * share views and previousEnabledDot, which together track the single enabled dot. Every path that
 * closes the viewer marks the adapter as finished first.
 */
package com.vallaren.cloud.modules.servicestore;

import android.graphics.Matrix;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.modules.servicestore.adapter.WebDotDetailImageShowAdapter;
import com.vallaren.utils.DensityUtil;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.common.view.HackyViewPager;

import uk.co.senab.photoview.PhotoViewAttacher;

public class WebDotDetailImgShowActivity extends BaseActivityNew{


    @BindView(R.id.viewpager_webdot_detail_imgshow)
    HackyViewPager pictureBrowsedViewpager;
    @BindView(R.id.rl_webdot_imgshow)
    RelativeLayout rlWebdotImgshow;
    @BindView(R.id.ll_webdot_detail_dots)
    LinearLayout llWebdotDetailDots;


    /**
     * Image strings read from the intent; null until initViews() runs.
     */
    private String[] imgs;

    /**
     * Intent extra key under which callers put the String[] of images.
     */
    public static final String IMGS = "webdot_detail_imgs";
    private WebDotDetailImageShowAdapter imageShowAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_webdot_detail_imgshow;
    }

    @Override
    protected void setEventListener() {

    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void initValue(Bundle savedInstanceState) {


    }

    @Override
    protected void initViews() {
        imgs = getIntent().getStringArrayExtra(IMGS);
        // initDots() and initAdapter() both expect a non-empty array, so a null or empty extra
        // ends the activity instead. In that case finish() sees a null adapter.
        if (imgs != null && imgs.length > 0) {
            initDots();
            initAdapter();
        }else{
            finish();
        }

    }

    private void initAdapter() {
        // The adapter is given the screen width in pixels, taken through the application context.
        imageShowAdapter = new WebDotDetailImageShowAdapter(imgs, DensityUtil.getScreenWidth(getApplicationContext()));
        pictureBrowsedViewpager.setAdapter(imageShowAdapter);
        if (imgs.length > 1) {
            pictureBrowsedViewpager.setScrollable(false);
        }
        pictureBrowsedViewpager.setpagerCount(imgs.length);
        pictureBrowsedViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //viewpager切换图片时  查看大图缩放Bug
                Log.d("WebDotDetailImgShowActivity","onPageSelected: "+position);
                // On each selection the view at that child index has its display matrix reset, so
                // a zoom left on one image does not carry over. Any exception is only printed.
                pictureBrowsedViewpager.setCurrentIndex(position);
                View pageView = pictureBrowsedViewpager.getChildAt(position);
                try {
                    if (pageView instanceof ImageView) {
                        ImageView imageView = (ImageView) pageView;
                        Matrix matrix = new PhotoViewAttacher(imageView).getDisplayMatrix();
                        matrix.reset();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //当前索引
                views[previousEnabledDot].setEnabled(false);
                // Together with the line above, a move from page 0 to page 2 disables views[0],
                // enables views[2] and stores 2, so exactly one dot stays enabled.
                views[position].setEnabled(true);
                previousEnabledDot = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * One indicator per image, created only when there are two or more. previousEnabledDot starts
     * at 0 to match views[0] being enabled in initDots().
     */
    private View[] views;
    private int previousEnabledDot;

    private void initDots() {
        // A single image gets no dots, and the container is hidden.
        if (imgs != null && imgs.length > 1) {
            int count = imgs.length;
            llWebdotDetailDots.setVisibility(View.VISIBLE);
            views = new View[count];

            for (int i = 0; i < count; i++) {
                views[i] = new View(this);
                views[i].setBackgroundResource(R.drawable.webdot_detail_imgshow_dotbg);

                LinearLayout.LayoutParams params;
                // LayoutParams sizes are raw pixels, so each dot is 15 by 15 px on every screen,
                // while the gap is 11 dp converted to pixels.
                params = new LinearLayout.LayoutParams(15, 15);
                // Only dots after the first get a left margin, so the row has no leading gap.
                if (i != 0) {
                    params.leftMargin = DensityUtil.dpToPx(getApplicationContext(), 11);
                }
                views[i].setLayoutParams(params);
                views[i].setEnabled(false);
                llWebdotDetailDots.addView(views[i]);
            }
            views[0].setEnabled(true);
        }else{
            llWebdotDetailDots.setVisibility(View.GONE);
        }

    }

    /**
     * Tapping the root layout closes the viewer.
     */
    @OnClick({R.id.rl_webdot_imgshow})
    public void onViewClicked() {
        finish();
    }

    /**
     * The null check matters because initViews() can call finish() before any adapter exists.
     */
    @Override
    public void finish() {
        if (imageShowAdapter != null) {
            imageShowAdapter.setIsFinish(true);
        }
        super.finish();
    }
}
