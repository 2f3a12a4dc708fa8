package com.vallaren.cloud.view.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts space between the items of a list: bottom below every item but the last, and horizontal
 * space on both sides of every item.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int verticalSpace;
    private final int horizontalSpace;

    /**
     * @param verticalSpace   pixels between two items
     * @param horizontalSpace pixels left and right of each item
     */
    public SpaceItemDecoration(int verticalSpace, int horizontalSpace) {
        this.verticalSpace = verticalSpace;
        this.horizontalSpace = horizontalSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        outRect.left = horizontalSpace;
        outRect.right = horizontalSpace;
        outRect.bottom = position != RecyclerView.NO_POSITION && position < count - 1 ? verticalSpace : 0;
    }
}
