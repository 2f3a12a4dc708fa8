package com.view.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.utils.DensityUtil;
import com.view.gallery.itemdecoration.GalleryItemDecoration;

/**
 * The garage's row of vehicle cards: cards 216 dp wide, one at a time in the middle (it snaps to a card),
 * the neighbours shrunk by their distance from the middle. It tells its OnGalleryChangeListener when the
 * scroll state changes and when another card comes to rest in the middle, and its ScaleChangeListener each
 * card's scale while it scrolls.
 */
public class GalleryRecyclerView extends RecyclerView {

    public interface OnGalleryChangeListener {
        void onScrollStateChanged(@NonNull RecyclerView recyclerView, int state);

        void onPageSelected(int index);
    }

    public interface ScaleChangeListener {
        void onScaleChanged(float scale, View itemView);
    }

    private static final float MIN_SCALE = 0.85f;

    private final int itemWidth;
    private final GalleryItemDecoration decoration;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnGalleryChangeListener onScrollListener;
    private ScaleChangeListener scaleChangeListener;
    private int currentItem = -1;

    public GalleryRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public GalleryRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        itemWidth = DensityUtil.dp2px(context, 216f);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        decoration = new GalleryItemDecoration(context);
        addItemDecoration(decoration);
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (onScrollListener != null) onScrollListener.onScrollStateChanged(recyclerView, newState);
                if (newState == SCROLL_STATE_IDLE) selectCentre();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                applyScales();
            }
        });
    }

    public int getItemWidth() {
        return itemWidth;
    }

    /** How far the row moves from one card to the next, in px. */
    public int getPageWidth() {
        return itemWidth + 2 * decoration.getItemSpacing();
    }

    /** How far the row is scrolled, in px. */
    public int getOffset() {
        return computeHorizontalScrollOffset();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Puts the given card in the middle. */
    public void setCurrentItem(int position) {
        LayoutManager manager = getLayoutManager();
        if (!(manager instanceof LinearLayoutManager) || getAdapter() == null
                || position < 0 || position >= getAdapter().getItemCount()) {
            return;
        }
        int margin = (getWidth() > 0 ? getWidth() : DensityUtil.getDisplayWidth(getContext())) / 2 - itemWidth / 2;
        ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, margin);
        post(() -> {
            applyScales();
            selectCentre();
        });
    }

    public void setMOnScrollListener(@Nullable OnGalleryChangeListener listener) {
        this.onScrollListener = listener;
    }

    public void setScaleChangeListener(@Nullable ScaleChangeListener listener) {
        this.scaleChangeListener = listener;
    }

    private void selectCentre() {
        LayoutManager manager = getLayoutManager();
        if (manager == null) return;
        View centre = snapHelper.findSnapView(manager);
        if (centre == null) return;
        int position = manager.getPosition(centre);
        if (position != currentItem) {
            currentItem = position;
            if (onScrollListener != null) onScrollListener.onPageSelected(position);
        }
    }

    private void applyScales() {
        float middle = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childMiddle = (child.getLeft() + child.getRight()) / 2f;
            float distance = Math.min(1f, Math.abs(childMiddle - middle) / getPageWidth());
            float scale = 1f - (1f - MIN_SCALE) * distance;
            child.setScaleX(scale);
            child.setScaleY(scale);
            if (scaleChangeListener != null) scaleChangeListener.onScaleChanged(scale, child);
        }
    }
}
