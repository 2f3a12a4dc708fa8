/*
 * Renders one row of the live checking list in one of three looks, chosen by the item's
 * checkingState: being checked, finished, or still waiting. Colours are resolved once at
 * construction. The two text views are found and sized in onFinishInflate, so bindItem works only
 * on an inflated view.
 */
package com.vallaren.cloud.modules.examination.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.examination.bean.SmartExamineItem;
import com.vallaren.utils.DensityUtil;

public class SmartExamineListItemView extends FrameLayout {
    @ColorInt
    private int colorTitleChecking;
    @ColorInt
    private int colorStatusChecking;
    @ColorInt
    private int colorTitleChecked;
    @ColorInt
    private int colorUnchecked;
    @ColorInt
    private int colorFault;

    TextView tvName;
    TextView tvStatus;

    public SmartExamineListItemView(Context context) {
        super(context);
        initColors(context);
    }

    public SmartExamineListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColors(context);
    }

    public SmartExamineListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initColors(context);
    }

    /**
     * Resolved once per view, so each bind only assigns cached values.
     */
    private void initColors(Context context) {
        Resources res = context.getResources();
        colorTitleChecking = res.getColor(R.color.color_b8bbbe);
        colorStatusChecking = res.getColor(R.color.color_25CFFC);
        colorTitleChecked = res.getColor(R.color.color_7F8790);
        colorUnchecked = res.getColor(R.color.color_667f8790);
        colorFault = res.getColor(R.color.color_ffd523);
    }

    public void bindItem(SmartExamineItem smartExamineItem) {
        this.tvName.setText(smartExamineItem.getTitle());
        // State 1 shows a fixed checking string. State 2 shows the item's own status, in the fault
        // colour when isFaults is set. Any other value shows a fixed waiting string in the dimmed
        // colour.
        if (1 == smartExamineItem.checkingState) {
            this.tvName.setTextColor(this.colorTitleChecking);
            this.tvStatus.setTextColor(this.colorStatusChecking);
            this.tvStatus.setText(R.string.PN_122);
        } else if (2 == smartExamineItem.checkingState) {
            this.tvName.setTextColor(this.colorTitleChecked);
            this.tvStatus.setText(smartExamineItem.getStatusDesc());
            if (smartExamineItem.isFaults()) {
                this.tvStatus.setTextColor(this.colorFault);
            } else {
                this.tvStatus.setTextColor(this.colorTitleChecked);
            }
        } else {
            this.tvName.setTextColor(this.colorUnchecked);
            this.tvStatus.setTextColor(this.colorUnchecked);
            this.tvStatus.setText(R.string.PN_123);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.tvName = findViewById(R.id.tvName);
        this.tvStatus = findViewById(R.id.tvStatus);
        // Screen width less 15 dp on each side, split 70/30 between name and status. Example at 3
        // px per dp on a 1080 px screen: 1080 - 90 = 990, giving 693 and 297; multiplying before
        // dividing keeps the integer results exact here.
        int maxWidth = DensityUtil.getDisplayWidth(getContext()) - DensityUtil.dp2px(getContext(), 15) * 2;
        this.tvName.getLayoutParams().width = maxWidth * 70 / 100;
        this.tvStatus.getLayoutParams().width = maxWidth * 30 / 100;
    }
}
