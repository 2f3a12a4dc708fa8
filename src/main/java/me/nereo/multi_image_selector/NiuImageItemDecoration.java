/*
 * Sets per-cell insets in a grid so the leftmost column and column 3 get a doubled outer gap. The
 * spacing is 2.5dp converted to pixels once in the constructor; getItemOffsets derives each cell's
 * column from its adapter position and sets left and right insets from it, plus a bottom inset of
 * twice the spacing. Layout managers other than GridLayoutManager get no offsets from this class.
 */
package me.nereo.multi_image_selector;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.utils.DensityUtil;

public class NiuImageItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing = 0;

    public NiuImageItemDecoration(Context context) {
        spacing = DensityUtil.dp2px(context, 2.5f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) manager;
            int spanCount = layoutManager.getSpanCount();
            // Column within the row, e.g. adapter position 9 with 4 spans is column 1.
            int position = parent.getChildAdapterPosition(view) % spanCount;
            if (position == 0) {
                outRect.left = 2 * spacing;
                outRect.right = spacing;
            } else if (position == 3) {
                outRect.left = spacing;
                outRect.right = 2 * spacing;
            } else {
                outRect.left = spacing;
                outRect.right = spacing;
            }

            outRect.bottom = 2 * spacing;
        }
    }
}
