/*
 * Shows a vertical stack of ad cards, one AdsCardView per bean. setAds rebuilds the stack from
 * scratch on each call, and a null or empty list falls through to clearAds, which empties it. Both
 * methods lock on the container, so two calls cannot interleave their child edits.
 */
package com.vallaren.cloud.niustatus.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.vallaren.cloud.bean.CarCardADBean;
import com.vallaren.cloud.R;

import java.util.List;

public class AdsCardContainer extends LinearLayout {

    final String tag = "AdsCardContainer";

    public AdsCardContainer(Context context) {
        super(context);
    }

    public AdsCardContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdsCardContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AdsCardContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public synchronized void setAds(List<CarCardADBean> adsBean) {
        if (adsBean != null && !adsBean.isEmpty()) {
            // The InLayout variants of remove and add skip the layout request each change would
            // make, so one layout and one redraw are asked for at the end. A list of three beans
            // yields children at positions 0, 1 and 2.
            removeAllViewsInLayout();
            // One params object is shared by every child: full width, a fixed card height and a
            // bottom margin between cards, all taken from resources.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.niu_state_card_height));
            params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.niu_state_card_margin);
            int position = 0;
            for (CarCardADBean bean : adsBean) {
                AdsCardView child = new AdsCardView(getContext());
                addViewInLayout(child, position, params);
                child.bindData(bean);
                position++;
            }
            requestLayout();
            invalidate();
        } else {
            clearAds();
        }
    }

    public synchronized void clearAds() {
        if (getChildCount() == 0) return;
        removeAllViews();
    }
}
