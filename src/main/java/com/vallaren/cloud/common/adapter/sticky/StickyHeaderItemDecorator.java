/*
 * Draws a copy of the current section's header over the top of a RecyclerView so it stays pinned
 * while the list scrolls. attachToRecyclerView must be called by hand: it asks the StickyAdapter
 * for a single header view holder, measures and lays that holder out once after the first global
 * layout, and registers this object as a decoration. On each draw, onDrawOver finds the first
 * visible position and the child under the pinned header's bottom edge, then compares the header
 * ids on either side of that child. It then rebinds the shared holder and either draws it at the
 * top or shifts it up so the next section's header seems to push it away. The holder, the last
 * header id and the last child found under the header are state kept between draws.
 */
package com.vallaren.cloud.common.adapter.sticky;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderItemDecorator extends RecyclerView.ItemDecoration {

    private StickyAdapter adapter;
    /**
     * Holds the id of the last header bound, not a list position, and starts at -1 for none.
     */
    private int headerPosition = -1;
    private RecyclerView.ViewHolder headerHolder;
    /**
     * Remembers the last child found under the header, used as a fallback when no child spans the
     * contact line.
     */
    private View currentHeader = null;
    private RecyclerView recyclerView;

    public StickyHeaderItemDecorator(@NonNull StickyAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Draws the header at the list's top edge, where setupMeasureLayout placed it at (0, 0).
     */
    private void drawStickyHeader(Canvas c) {
        c.save();
        c.translate(0, 0);
        headerHolder.itemView.draw(c);
        c.restore();
    }

    /**
     * Returns the first child whose vertical span holds contactPoint, counting the top and not the
     * bottom. For example, a child from 100 to 200 matches 100 but not 200. Returns null when no
     * child spans the point, such as over a gap.
     */
    private View findChildAtContact(RecyclerView parent, int contactPoint) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getBottom() > contactPoint && child.getTop() <= contactPoint) {
                return child;
            }
        }
        return null;
    }

    /**
     * Shifts the old header up by its own height above the next header's top, so the
     * incoming section header looks like it pushes it out of view.
     */
    private void drawPushedHeader(Canvas c, View nextHeader) {
        c.save();
        // For example, with the next header's top at 30 and a header height of 80, the shift is
        // -50, so the old header's bottom meets the new header's top.
        c.translate(0, nextHeader.getTop() - headerHolder.itemView.getHeight());
        headerHolder.itemView.draw(c);
        c.restore();
    }

    /**
     * True when the child's top lies between 0 and its own height. With a height of 60, a top of
     * 40 gives posHead -20, which is true, while a top of 70 gives 10, which is false; a negative
     * top is also false.
     */
    private boolean isHeaderVisible(View viewUnderHeader) {
        int posHead = viewUnderHeader.getTop() - viewUnderHeader.getHeight();
        return viewUnderHeader.getTop() >= 0 && posHead <= 0;
    }

    /**
     * Rebinds the shared holder on every call where the id is not -1, and stores the id when it
     * changes. An id of -1 keeps the last binding.
     */
    private void updateHeader(int firstVisibleItemPosition, int indexUnder) {
        int currentHeaderId = adapter.getHeaderId(firstVisibleItemPosition);

        if (currentHeaderId != headerPosition && currentHeaderId != -1) {
            adapter.bindHeader(headerHolder, currentHeaderId);
            headerPosition = currentHeaderId;
        } else if (currentHeaderId != -1) {
            adapter.bindHeader(headerHolder, currentHeaderId);
        }
    }

    /**
     * 必须手动调用
     *
     * @param recyclerView 要附加的列表
     */
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) {
        // Passing the same list again is ignored, so the decoration is not registered twice.
        if (this.recyclerView == recyclerView) {
            return; // nothing to do
        }
        if (this.recyclerView != null) {
            detachFromRecyclerView(this.recyclerView);
        }
        this.recyclerView = recyclerView;
        if (this.recyclerView != null) {
            // The single holder is created with the list as its parent and reused for every
            // section.
            headerHolder = adapter.createHeaderViewHolder(this.recyclerView);
            setupMeasureLayout();
            setupCallbacks();
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager == null) {
            return;
        }

        int firstVisibleItemPos = -1;
        if (layoutManager instanceof LinearLayoutManager) {
            firstVisibleItemPos = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else {
            View topChild = parent.getChildAt(0);
            if (topChild != null) {
                firstVisibleItemPos = parent.getChildAdapterPosition(topChild);
            }
        }
        // With no visible item, nothing is drawn.
        if (firstVisibleItemPos == -1) {
            return;
        }
        // The header's bottom is the contact line. Before the header is laid out its bottom is 0,
        // so the child at the list's top is used.
        View viewUnderHeader = findChildAtContact(parent, headerHolder.itemView.getBottom());
        if (viewUnderHeader == null) {
            viewUnderHeader = currentHeader;
            if (viewUnderHeader == null) {
                viewUnderHeader = layoutManager.findViewByPosition(firstVisibleItemPos);
            }
        }
        currentHeader = viewUnderHeader;
        // getChildAdapterPosition can return -1, and the check below treats that case like
        // position 0.
        final int underPos = parent.getChildAdapterPosition(viewUnderHeader);
        final int nextHeaderId, currentHeaderId;
        // For a child at position p > 0, the ids of p-1 and p are compared, and differing ids mean
        // the child starts a new section. At position 0 or -1, the first visible item's id is used
        // for both, so no push happens.
        if (underPos > 0) {
            currentHeaderId = adapter.getHeaderId(underPos - 1);
            nextHeaderId = adapter.getHeaderId(underPos);
        } else {
            currentHeaderId = adapter.getHeaderId(firstVisibleItemPos);
            nextHeaderId = currentHeaderId;
        }
        // An item without a header (-1) gets no pinned header drawn.
        if (currentHeaderId == -1) {
            return;
        }
        if (currentHeaderId != nextHeaderId && isHeaderVisible(viewUnderHeader)) {
            updateHeader(firstVisibleItemPos, underPos);
            drawPushedHeader(c, viewUnderHeader);
        } else {
            updateHeader(firstVisibleItemPos, -1);
            drawStickyHeader(c);
        }
    }

    private void detachFromRecyclerView(RecyclerView recyclerViewa) {
        recyclerViewa.removeItemDecoration(this);
    }

    /**
     * Runs once, because the listener removes itself on the first layout. The width is exactly the
     * list width minus horizontal padding, resolved against the header's layout params, and the
     * height is unconstrained. Laying the header out at (0, 0) makes its bottom equal its measured
     * height, which onDrawOver uses as the contact line.
     */
    private void setupMeasureLayout() {
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int widthSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getHeight(), View.MeasureSpec.UNSPECIFIED);

                int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, recyclerView.getPaddingLeft() + recyclerView.getPaddingRight(), headerHolder.itemView.getLayoutParams().width);
                int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, recyclerView.getPaddingTop() + recyclerView.getPaddingBottom(), headerHolder.itemView.getLayoutParams().height);

                headerHolder.itemView.measure(childWidth, childHeight);
                headerHolder.itemView.layout(0, 0, headerHolder.itemView.getMeasuredWidth(), headerHolder.itemView.getMeasuredHeight());
            }
        });
    }

    /**
     * Setup required recyclerview callbacks.
     */
    private void setupCallbacks() {
        recyclerView.addItemDecoration(this);
    }
}
