/*
 * Shows a footer row with a progress spinner and a text label. Each public state method sets the
 * label text, whether the spinner and the row are visible, the text color and the text style. The
 * stored size and bold settings are applied only inside these state methods. Clickable states
 * (click-load, fail) use enableTextColor, while loading and complete use unenableTextColor.
 */
package com.view.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vallaren.utils.DensityUtil;
import com.view.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 四种场景
 * 上拉加载    继续上拉下拉松手
 * 点击加载    点击重新加载
 * 请求失败    点击重新加载
 * 加载完毕     不可再加载
 */
public final class LoadMoreView extends LinearLayout {
    private final String TAG = "LoadMoreView";
    private final ProgressBar loadmore;
    private final TextView loadmoreTitle;
    /**
     * Used by the two states that respond to taps, click-to-load and fail.
     */
    private final int enableTextColor = 0xFF426BF2;
    /**
     * Used by loading and complete, which do not react to taps.
     */
    private final int unenableTextColor = 0xFF7C828C;

    private boolean isLoadMoreTextBold = true;
    /**
     * Passed to TextView.setTextSize, which reads it as scaled pixels.
     */
    private float textSize = 15;


    public LoadMoreView(@NotNull Context context) {
        this(context, null);
    }

    public LoadMoreView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // With a non-null root, View.inflate attaches the layout to this view and returns this
        // view, so inflate is this LinearLayout.
        View inflate = View.inflate(context, R.layout.layout_loadmore, this);
        loadmore = inflate.findViewById(R.id.loadmore);
        loadmoreTitle = inflate.findViewById(R.id.loadmoreTitle);
        // Full width and a fixed height from DensityUtil.dip2px for the value 60.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 60.0F)));
        inflate.setLayoutParams(getLayoutParams());
    }

    public final void clickLoad(@NotNull String clickLoadText) {
        loadmoreTitle.setText(clickLoadText);
        loadmore.setVisibility(View.GONE);
        setVisibility(View.VISIBLE);
        loadmoreTitle.setTextColor(enableTextColor);
        loadmoreTitle.setTextSize(textSize);
        loadmoreTitle.getPaint().setFakeBoldText(isLoadMoreTextBold);
    }


    public final void complete(@NotNull String completeText) {
        loadmoreTitle.setText(completeText);
        loadmore.setVisibility(View.GONE);
        setVisibility(View.VISIBLE);
        loadmoreTitle.setTextColor(unenableTextColor);
        loadmoreTitle.setTextSize(textSize);
        loadmoreTitle.getPaint().setFakeBoldText(isLoadMoreTextBold);
    }


    public final void fail(@NotNull String failText) {
        loadmoreTitle.setText(failText);
        loadmore.setVisibility(View.GONE);
        setVisibility(View.VISIBLE);
        loadmoreTitle.setTextColor(enableTextColor);
        loadmoreTitle.setTextSize(textSize);
        loadmoreTitle.getPaint().setFakeBoldText(isLoadMoreTextBold);
    }

    public final void loading(@NotNull String loadingText) {
        loadmoreTitle.setText(loadingText);
        // Loading is the only state that shows the spinner.
        loadmore.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
        loadmoreTitle.setTextColor(unenableTextColor);
        loadmoreTitle.setTextSize(textSize);
        loadmoreTitle.getPaint().setFakeBoldText(isLoadMoreTextBold);
    }

    public final void non() {
        loadmoreTitle.setText("");
        loadmore.setVisibility(View.GONE);
        // Hides the whole row. The text color is left as the previous state set it.
        setVisibility(View.GONE);
        loadmoreTitle.setTextSize(textSize);
        loadmoreTitle.getPaint().setFakeBoldText(isLoadMoreTextBold);
    }

    public final void setLoadMoreTextBold(boolean isLoadMoreTextBold) {
        // Stored only; the label changes when the next state method runs.
        this.isLoadMoreTextBold = isLoadMoreTextBold;
    }

    public final void setLoadMoreTextSize(float textSize) {
        this.textSize = textSize;
    }
}
