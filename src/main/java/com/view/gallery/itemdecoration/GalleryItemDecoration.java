/*
 * Sets horizontal offsets for the items of a horizontal RecyclerView gallery. The first and last
 * items get a wide outer margin, sized from the screen width minus 216dp and then halved, so that
 * each can sit centred on screen. Every inner edge gets a fixed spacing, and bottom offsets are
 * zeroed. The setters only change the stored values, which take effect on the next offset query.
 */
package com.view.gallery.itemdecoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.utils.DensityUtil;

/**
 * <p>
 * Description:边距以及间距设置<br>
 */
public class GalleryItemDecoration extends RecyclerView.ItemDecoration {

    //边距
    private int edgeMargin;

    //item间距
    private int itemSpacing;


    /**
     * Example: a 1080px display at density 3 makes 216dp equal to 648px, so edgeMargin = (1080 -
     * 648) / 2 = 216px, and 7dp gives itemSpacing = 21px; two neighbouring middle items are then
     * 42px apart.
     */
    public GalleryItemDecoration(Context context) {
        // 边距使首尾 item 居中显示
        edgeMargin = (DensityUtil.getDisplayWidth(context) - DensityUtil.dp2px(context, 216.0F)) / 2;
        itemSpacing = DensityUtil.dp2px(context, 7.0F);
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The base call sets outRect to all zeros, so the top offset stays 0 and every side not
        // assigned below stays 0.
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // The adapter must already be set here; the count decides which item is last.
        int itemCount = parent.getAdapter().getItemCount();
        int itemPosition = layoutManager.getPosition(view);
        // With a single item, position 0 is also the last position, but this first branch wins, so
        // its right side gets itemSpacing rather than edgeMargin.
        if (itemPosition == 0 ) {
            //第一个位置
            outRect.left = edgeMargin;
            outRect.right = itemSpacing;
            
        } else if (itemPosition == (itemCount -  1)) {
            //最后一个位置
            outRect.right = edgeMargin;
            outRect.left = itemSpacing;
            
        } else {
            outRect.left = outRect.right = itemSpacing;
        }
        
        //垂直间距
        outRect.bottom = 0;
        
    }

    public int getItemSpacing() {
        return itemSpacing;
    }

    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    public void setEdgeMargin(int edgeMargin) {
        this.edgeMargin = edgeMargin;
    }
}
