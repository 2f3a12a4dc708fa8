/*
 * Full-screen image browser. It reads an array of image URLs from the IMGS intent extra and closes
 * at once if there are none. Otherwise it builds a row of indicator dots, then a pager over the
 * images. Each page change resets the shown image's zoom and moves the highlight to that page's
 * dot. A tap on the root layout closes the screen, and finish flags the adapter before closing.
 */
package com.vallaren.cloud.niustatus.activity;

import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.niustatus.adapter.WebDotDetailImageShowAdapter;
import com.vallaren.utils.DensityUtil;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.view.HackyViewPager;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 功能描述：浏览图片页面 <br/>
 */
public class WebDotDetailImgShow extends BaseActivityNew{

  /**
   * Intent extra key. Callers must store a String array under it, since initViews reads it with
   * getStringArrayExtra.
   */
  public static final String IMGS = "webdot_detail_imgs";

  @BindView(R.id.viewpager_webdot_detail_imgshow)
  HackyViewPager pictureBrowsedViewpager;
  private WebDotDetailImageShowAdapter imageAdapter;

  @BindView(R.id.rl_webdot_imgshow)
  RelativeLayout rlWebdotImgshow;

  @BindView(R.id.ll_webdot_detail_dots)
  LinearLayout llWebdotDetailDots;

  private String[] imgUrls;
  private View[] dotViews;
  /**
   * Page whose dot is lit. It starts at 0 to match dot 0 being enabled in setupDots.
   */
  private int currentIndex;

  @Override protected int getContentView() {
    return R.layout.niu_state_webdot_imgshow_activity;
  }

  @Override protected void initViews() {
    imgUrls = getIntent().getStringArrayExtra(IMGS);
    // A null or empty array leaves nothing to show, so the activity closes before any adapter
    // exists.
    if(imgUrls != null && imgUrls.length > 0) {
      setupDots();
      setupViewPager();
    } else {
      finish();
    }
  }

  @Override protected void setEventListener() {

  }

  @Override protected void refresh() {

  }

  @Override protected void initValue(Bundle savedInstanceState) {
    
  }

  @OnClick(R.id.rl_webdot_imgshow)
  public void onViewClicked() {
    finish();
  }
  
  private void setupViewPager() {
    // The adapter gets the URLs and the screen width in pixels.
    imageAdapter = new WebDotDetailImageShowAdapter(imgUrls, DensityUtil.getScreenWidth(getApplicationContext()));
    pictureBrowsedViewpager.setAdapter(imageAdapter);
    if (imgUrls.length > 1) {
      pictureBrowsedViewpager.setScrollable(false);
    }
    pictureBrowsedViewpager.setpagerCount(imgUrls.length);
    pictureBrowsedViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      public void onPageSelected(int position) {
        Log.d("WebDotDetailImgShow", "onPageSelected: " + position);
        pictureBrowsedViewpager.setCurrentIndex(position);
        // 重置所选图片的缩放矩阵
        View view = pictureBrowsedViewpager.getChildAt(position);
        // A failure while resetting the zoom is printed and swallowed, so the dot update below
        // still runs.
        try {
          if (view instanceof ImageView) {
            ImageView iv = (ImageView) view;
            PhotoViewAttacher pva = new PhotoViewAttacher(iv);
            Matrix matrix = pva.getDisplayMatrix();
            matrix.reset();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }

        // Example: moving from page 0 to page 2 disables dot 0, enables dot 2, and stores 2.
        dotViews[currentIndex].setEnabled(false); // 将之前的点不高亮
        dotViews[position].setEnabled(true); // 将当前的点高亮
        currentIndex = position;
      }

      public void onPageScrollStateChanged(int state) {
      }
    });
  }
  
  private void setupDots() {
    if (null != imgUrls && imgUrls.length > 1) {
      int size = imgUrls.length; // 得到图片个数
      llWebdotDetailDots.setVisibility(View.VISIBLE);
      dotViews = new View[size];
      for (int i = 0; i < size; i++) { // 初始化小点
        View dotView = new View(this);
        dotView.setBackgroundResource(R.drawable.webdot_detail_imgshow_dotbg);
        // The size 15 is raw pixels, while the 11 dp spacing is converted. Every dot but the first
        // gets the margin, so three images give dot, gap, dot, gap, dot.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
        if (i != 0) {
          params.leftMargin = DensityUtil.dip2px(this.getApplicationContext(), 11.0F);
        }
        dotView.setLayoutParams(params);
        dotView.setEnabled(false);
        dotViews[i] = dotView;
        llWebdotDetailDots.addView(dotView);
      }
      // Only the first dot stays enabled after the loop, matching currentIndex 0.
      dotViews[0].setEnabled(true);
    } else {
      // With a single image the row is hidden and dotViews stays null.
      llWebdotDetailDots.setVisibility(View.GONE);
    }
  }

  @Override
  public void finish() {
    // The null check covers finish being called from initViews before setupViewPager ran.
    if (imageAdapter != null) {
      imageAdapter.setDetached(true);
    }
    super.finish();
  }
}
