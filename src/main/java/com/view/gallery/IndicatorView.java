package com.view.gallery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * A thin track with a thumb that shows which of the items of a gallery or view pager is in view, and how far
 * the scroll between two items has gone. While a gallery scrolls it tells its OnIndicatorScrollListener the
 * distance scrolled, the item and the part of the way to the next one.
 */
public class IndicatorView extends View {

    public interface OnIndicatorScrollListener {
        void onIndicatorScrolled(int distance, int pageIndex, float pageProgress);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int itemCount;
    private float position;
    private int offset;
    private int pageWidth;
    private OnIndicatorScrollListener scrollListener;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setIndicatorColor(false);
    }

    /** Light thumb on a dark page, dark thumb on a light one. */
    public void setIndicatorColor(boolean dark) {
        thumbPaint.setColor(dark ? 0xFFFFFFFF : 0xFF2A2A2A);
        trackPaint.setColor(dark ? 0x33FFFFFF : 0x1A000000);
        invalidate();
    }

    public void setItemCount(int count) {
        itemCount = count;
        invalidate();
    }

    /** The gallery's scroll offset to start from. */
    public void setPageOffset(int pageOffset) {
        offset = pageOffset;
        if (pageWidth > 0) position = offset / (float) pageWidth;
        invalidate();
    }

    public void setMScrollListener(@Nullable OnIndicatorScrollListener listener) {
        scrollListener = listener;
    }

    public void attachToGallery(@NonNull GalleryRecyclerView gallery) {
        pageWidth = gallery.getPageWidth();
        offset = gallery.getOffset();
        position = pageWidth > 0 ? offset / (float) pageWidth : 0;
        gallery.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                offset += dx;
                if (pageWidth <= 0) return;
                position = offset / (float) pageWidth;
                int pageIndex = (int) position;
                if (scrollListener != null) scrollListener.onIndicatorScrolled(dx, pageIndex, position - pageIndex);
                invalidate();
            }
        });
        invalidate();
    }

    public void attachToViewPager(@NonNull ViewPager2 viewPager) {
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int page, float positionOffset, int positionOffsetPixels) {
                position = page + positionOffset;
                if (scrollListener != null) scrollListener.onIndicatorScrolled(positionOffsetPixels, page, positionOffset);
                invalidate();
            }
        });
        position = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = getHeight();
        float radius = height / 2f;
        rect.set(0, 0, getWidth(), height);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        if (itemCount <= 0) return;
        float thumbWidth = getWidth() / (float) itemCount;
        float left = Math.max(0, Math.min(getWidth() - thumbWidth, position * thumbWidth));
        rect.set(left, 0, left + thumbWidth, height);
        canvas.drawRoundRect(rect, radius, radius, thumbPaint);
    }
}
