package com.view.refresh;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * <p>
 * Description: 下拉刷新头<br>
 */
public abstract class LoadingLayout extends FrameLayout implements RefreshHeader {
    
    protected Context context;
    protected Resources resources;

    public LoadingLayout(@NonNull Context context) {
        this(context, null);
    }

    /**
     * initViews runs from the constructor, before subclass field initializers execute, so
     * subclasses must not rely on their own initialized fields inside it; context and resources
     * are already set.
     */
    public LoadingLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        resources = context.getResources();
        initViews();
    }

    /**
     * defStyleAttr and defStyleRes are ignored; every path ends in the two-argument constructor.
     */
    public LoadingLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public LoadingLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs);
    }

    public abstract void initViews();

    
}
