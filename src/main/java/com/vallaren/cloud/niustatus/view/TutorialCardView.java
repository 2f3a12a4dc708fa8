/*
 * Entry card that opens the newcomer tutorial screen whenever it is tapped. The whole card is the
 * click target. The listener is set when the card is attached to a window and cleared when it is
 * detached.
 */
package com.vallaren.cloud.niustatus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.vallaren.cloud.modules.tutorial.NewComerTeachingActivity;

/**
 * @Description 新手教程入口卡片
 */
public class TutorialCardView extends FrameLayout implements View.OnClickListener {

    public TutorialCardView(Context context) {
        super(context);
    }

    public TutorialCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TutorialCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TutorialCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setOnClickListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        // Starts the screen from the application context, so NEW_TASK is added. A tap always opens
        // it, with no check for fast repeated taps.
        Intent intent = new Intent(getContext(), NewComerTeachingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().getApplicationContext().startActivity(intent);
    }
}
