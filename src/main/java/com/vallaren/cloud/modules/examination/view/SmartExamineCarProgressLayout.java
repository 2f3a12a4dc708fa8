/*
 * Shows examination progress as a number and a bar whose width is that percentage of this layout's
 * measured width. resetProgress hides the bar and shows 0.
 */
package com.vallaren.cloud.modules.examination.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vallaren.cloud.R;
import com.vallaren.cloud.utils.DisplayViewUtils;

public class SmartExamineCarProgressLayout extends FrameLayout {
    TextView progressText;
    View progressView;

    public SmartExamineCarProgressLayout(Context context) {
        super(context);
        initView(null);
    }

    public SmartExamineCarProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public SmartExamineCarProgressLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    @SuppressLint("NewApi")
    private void initView(@Nullable AttributeSet attrs) {
        // Inflates into this layout, so rootView is this view itself.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.smart_examine_progress_layout, this);
        this.progressText = rootView.findViewById(R.id.progressTxtView );
        this.progressView = rootView.findViewById(R.id.progressView);

    }

    public void resetProgress() {
        this.progressText.setText(String.valueOf(0));
        // Only hides the bar; its width stays as it was until the next setProgress.
        DisplayViewUtils.setVisibilityIfChanged(this.progressView, INVISIBLE);
    }

    public void setProgress(int progress) {
        this.progressText.setText(String.valueOf(progress));
        DisplayViewUtils.setVisibilityIfChanged(this.progressView, VISIBLE);
        // Example: a measured width of 600 and progress 45 give 270 px. Values are not clamped,
        // and before the first measure the width comes out as 0.
        this.progressView.getLayoutParams().width = (int) (getMeasuredWidth()*progress/100f);
        // Setting the same params again makes the view request a new layout, so the width change
        // takes effect.
        this.progressView.setLayoutParams(this.progressView.getLayoutParams());
    }



}
