/*
 * Previews a riding display mode as up to seven stacked cells inside one fixed-size box. The cell
 * containers are created once in onFinishInflate and kept in childLayouts. setModeData sizes and
 * places them through setChildLayout, then fills each used container with one full-width line view
 * or one half-width view bound to a list entry. Content views taken out of the containers on each
 * call wait in recycledViews and are reused by type, while clearAll drops both the content and the
 * cache. setModeData and clearAll need the array to be filled, which happens only when the view is
 * inflated.
 */
package com.vallaren.aero.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.vallaren.aero.bean.AeroRidingDisplayModeChildData;
import com.vallaren.cloud.R;
import com.vallaren.utils.DensityUtil;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 轨迹显示设置，模式设置，布局预览
 */
public class RidingDisplayPreviewLayout extends FrameLayout {

    /**
     * Cell containers, with index 0 as the top full-width row. Only onFinishInflate fills this
     * array, and each slot keeps the same container object for the view's life, even while
     * clearAll has detached it from this layout.
     */
    private final FrameLayout[] childLayouts = new FrameLayout[7];
    /**
     * 预览时缓存
     */
    private final ConcurrentLinkedQueue<View> recycledViews = new ConcurrentLinkedQueue<>();

    /**
     * Pixel size of the whole preview, read from dimension resources and truncated to int;
     * setChildLayout divides it into half widths and row heights.
     */
    final int itemWidth;
    final int itemHeight;

    public RidingDisplayPreviewLayout(Context context) {
        super(context);
        // Every constructor reads the same two dimensions, so both final fields are set before any
        // layout call can use them.
        itemWidth = (int) getContext().getResources().getDimension(R.dimen.aeroRidingDisplayPreviewLayoutWidth);
        itemHeight = (int) getContext().getResources().getDimension(R.dimen.aeroRidingDisplayPreviewLayoutHeight);
    }

    public RidingDisplayPreviewLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        itemWidth = (int) getContext().getResources().getDimension(R.dimen.aeroRidingDisplayPreviewLayoutWidth);
        itemHeight = (int) getContext().getResources().getDimension(R.dimen.aeroRidingDisplayPreviewLayoutHeight);
    }

    public RidingDisplayPreviewLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemWidth = (int) getContext().getResources().getDimension(R.dimen.aeroRidingDisplayPreviewLayoutWidth);
        itemHeight = (int) getContext().getResources().getDimension(R.dimen.aeroRidingDisplayPreviewLayoutHeight);
    }

    /**
     * Moves only child 0 into the cache, because setModeData puts exactly one view into each
     * container it uses; the container is emptied either way.
     */
    private void recycleChild(FrameLayout child) {
        if (child.getChildCount() > 0) {
            recycledViews.add(child.getChildAt(0));
        }
        child.removeAllViews();
    }

    /**
     * 布局复用前重置下布局参数
     */
    private MarginLayoutParams resetMargins(View child) {
        // The cast holds for the containers because onFinishInflate gives them
        // FrameLayout.LayoutParams, which extend MarginLayoutParams. Margins are zeroed because a
        // container placed by an earlier, different count would otherwise keep its old offset. The
        // returned object is the container's own params, changed in place.
        MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
        params.bottomMargin = 0;
        params.topMargin = 0;
        params.rightMargin = 0;
        params.leftMargin = 0;
        return params;
    }

    private LayoutParams ensureLayoutParams(View child) {
        LayoutParams params = (LayoutParams) child.getLayoutParams();
        // A reused half view keeps the params it already had; only a view without params gets
        // MATCH_PARENT both ways, so it fills its container inside the padding.
        if (null == params) {
            params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return params;
    }

    /**
     * Sizes a full-width line to its container's inner box: the container's params width and
     * height minus its padding. For example, a 600 x 100 container with 20 px side padding and 5
     * px top and bottom padding gives a 560 x 90 child. It reads the params setChildLayout has
     * just written, so it must run after that call. The explicit pixel size matters because
     * RidingDisplayPreviewWholeLine reads its own params to place its curve.
     */
    private LayoutParams fitLayoutParamsToParent(View child, FrameLayout layout) {
        ViewGroup.LayoutParams parentParams = layout.getLayoutParams();
        LayoutParams childParams = (LayoutParams) child.getLayoutParams();
        if (null == childParams) {
            childParams = new LayoutParams(parentParams.width, parentParams.height);
        }
        childParams.width = parentParams.width - layout.getPaddingLeft() - layout.getPaddingRight();
        childParams.height = parentParams.height - layout.getPaddingTop() - layout.getPaddingBottom();
        return childParams;
    }

    /**
     * 获取复用的半宽
     */
    private RidingDisplayPreviewHalfView getHalfLineView() {
        // Returns the first cached half view and takes it out of the queue, or builds a new one
        // when none is cached. Removing inside the for-each is allowed because this queue's
        // iterator is weakly consistent, and the method returns right after the removal.
        if (this.recycledViews.size() > 0) {
            for (View temp : this.recycledViews) {
                if (temp instanceof RidingDisplayPreviewHalfView) {
                    this.recycledViews.remove(temp);
                    return (RidingDisplayPreviewHalfView) temp;
                }
            }
        }

        return new RidingDisplayPreviewHalfView(this.getContext());
    }

    /**
     * 获取复用的全宽
     */
    private RidingDisplayPreviewWholeLine getWholeLineView() {
        // Same scan as getHalfLineView, matched on the full-width type; cached views of the other
        // type stay queued for later calls.
        if (this.recycledViews.size() > 0) {
            for (View temp : this.recycledViews) {
                if (temp instanceof RidingDisplayPreviewWholeLine) {
                    this.recycledViews.remove(temp);
                    return (RidingDisplayPreviewWholeLine) temp;
                }
            }
        }

        return new RidingDisplayPreviewWholeLine(this.getContext());
    }

    /**
     * 根据数据大小调整布局位置
     */
    private void setChildLayout(int dataSize) {
        // Every container is emptied, even the ones the new count won't use, so those show
        // nothing; their content goes to the cache for the binding that follows.
        for (FrameLayout frameLayout : childLayouts) {
            recycleChild(frameLayout);
        }
        // Containers detached by clearAll are added back in the same reverse order as onFinishInflate.
        for (int index = childLayouts.length - 1; index >= 0; index--) {
            // A container that is still attached is skipped, because adding a view that already
            // has a parent throws.
            if (childLayouts[index].getParent() == null) {
                addView(childLayouts[index]);
            }
        }
        // The row height defaults to a quarter, used by counts 4 to 7. Counts 2 and 3 have only
        // full-width rows and split the height by their row count. For example, itemHeight 400
        // gives 100 per row, 200 for two rows and 133 for three; the third row then ends at 399
        // because of integer division.
        int layoutWidthHalf = itemWidth / 2;
        int layoutHeightQuarter = itemHeight / 4;
        if (dataSize == 2) {
            layoutHeightQuarter = itemHeight / 2;
        }
        if (dataSize == 3) {
            layoutHeightQuarter = itemHeight / 3;
        }

        // Each case places containers in rows from the top: topMargin is the row index times the
        // row height, and a right-hand half cell gets leftMargin equal to half the width. The
        // cases must match the view types setModeData puts at each index, or a line would be drawn
        // at the wrong size.
        switch (dataSize) {
            case 7:
                // One full row, then three rows of two halves. With itemWidth 600 and itemHeight
                // 400, container 2 is 300 x 100 at top 100, left 300, and container 6 sits at top
                // 300, left 300.
                MarginLayoutParams layout0Params7 = resetMargins(childLayouts[0]);
                layout0Params7.width = itemWidth;
                layout0Params7.height = layoutHeightQuarter;

                MarginLayoutParams layout1Params7 = resetMargins(childLayouts[1]);
                layout1Params7.width = layoutWidthHalf;
                layout1Params7.height = layoutHeightQuarter;
                layout1Params7.topMargin = layoutHeightQuarter * 1;

                MarginLayoutParams layout2Params7 = resetMargins(childLayouts[2]);
                layout2Params7.width = layoutWidthHalf;
                layout2Params7.height = layoutHeightQuarter;
                layout2Params7.topMargin = layoutHeightQuarter * 1;
                layout2Params7.leftMargin = layoutWidthHalf;

                MarginLayoutParams layout3Params7 = resetMargins(childLayouts[3]);
                layout3Params7.width = layoutWidthHalf;
                layout3Params7.height = layoutHeightQuarter;
                layout3Params7.topMargin = layoutHeightQuarter * 2;

                MarginLayoutParams layout4Params7 = resetMargins(childLayouts[4]);
                layout4Params7.width = layoutWidthHalf;
                layout4Params7.height = layoutHeightQuarter;
                layout4Params7.topMargin = layoutHeightQuarter * 2;
                layout4Params7.leftMargin = layoutWidthHalf;

                MarginLayoutParams layout5Params7 = resetMargins(childLayouts[5]);
                layout5Params7.width = layoutWidthHalf;
                layout5Params7.height = layoutHeightQuarter;
                layout5Params7.topMargin = layoutHeightQuarter * 3;

                MarginLayoutParams layout6Params7 = resetMargins(childLayouts[6]);
                layout6Params7.width = layoutWidthHalf;
                layout6Params7.height = layoutHeightQuarter;
                layout6Params7.topMargin = layoutHeightQuarter * 3;
                layout6Params7.leftMargin = layoutWidthHalf;
                break;
            case 6:

                // Two full rows, then containers 2 to 5 as two rows of halves.
                MarginLayoutParams layout0Params6 = resetMargins(childLayouts[0]);
                layout0Params6.width = itemWidth;
                layout0Params6.height = layoutHeightQuarter;

                MarginLayoutParams layout1Params6 = resetMargins(childLayouts[1]);
                layout1Params6.width = itemWidth;
                layout1Params6.height = layoutHeightQuarter;
                layout1Params6.topMargin = layoutHeightQuarter * 1;

                MarginLayoutParams layout2Params6 = resetMargins(childLayouts[2]);
                layout2Params6.width = layoutWidthHalf;
                layout2Params6.height = layoutHeightQuarter;
                layout2Params6.topMargin = layoutHeightQuarter * 2;

                MarginLayoutParams layout3Params6 = resetMargins(childLayouts[3]);
                layout3Params6.width = layoutWidthHalf;
                layout3Params6.height = layoutHeightQuarter;
                layout3Params6.topMargin = layoutHeightQuarter * 2;
                layout3Params6.leftMargin = layoutWidthHalf;

                MarginLayoutParams layout4Params6 = resetMargins(childLayouts[4]);
                layout4Params6.width = layoutWidthHalf;
                layout4Params6.height = layoutHeightQuarter;
                layout4Params6.topMargin = layoutHeightQuarter * 3;

                MarginLayoutParams layout5Params6 = resetMargins(childLayouts[5]);
                layout5Params6.width = layoutWidthHalf;
                layout5Params6.height = layoutHeightQuarter;
                layout5Params6.topMargin = layoutHeightQuarter * 3;
                layout5Params6.leftMargin = layoutWidthHalf;
                break;
            case 5:
                // Three full rows, and a fourth row split between containers 3 and 4.
                MarginLayoutParams layout0Params5 = resetMargins(childLayouts[0]);
                layout0Params5.width = itemWidth;
                layout0Params5.height = layoutHeightQuarter;


                MarginLayoutParams layout1Params5 = resetMargins(childLayouts[1]);
                layout1Params5.width = itemWidth;
                layout1Params5.height = layoutHeightQuarter;
                layout1Params5.topMargin = layoutHeightQuarter * 1;


                MarginLayoutParams layout2Params5 = resetMargins(childLayouts[2]);
                layout2Params5.width = itemWidth;
                layout2Params5.height = layoutHeightQuarter;
                layout2Params5.topMargin = layoutHeightQuarter * 2;


                MarginLayoutParams layout3Params5 = resetMargins(childLayouts[3]);
                layout3Params5.width = layoutWidthHalf;
                layout3Params5.height = layoutHeightQuarter;
                layout3Params5.topMargin = layoutHeightQuarter * 3;

                MarginLayoutParams layout4Params5 = resetMargins(childLayouts[4]);
                layout4Params5.width = layoutWidthHalf;
                layout4Params5.height = layoutHeightQuarter;
                layout4Params5.topMargin = layoutHeightQuarter * 3;
                layout4Params5.leftMargin = layoutWidthHalf;
                break;
            case 4:
                // Four full rows, each a quarter of the height.
                MarginLayoutParams layout0Params4 = resetMargins(childLayouts[0]);
                layout0Params4.width = itemWidth;
                layout0Params4.height = layoutHeightQuarter;


                MarginLayoutParams layout1Params4 = resetMargins(childLayouts[1]);
                layout1Params4.width = itemWidth;
                layout1Params4.height = layoutHeightQuarter;
                layout1Params4.topMargin = layoutHeightQuarter * 1;


                MarginLayoutParams layout2Params4 = resetMargins(childLayouts[2]);
                layout2Params4.width = itemWidth;
                layout2Params4.height = layoutHeightQuarter;
                layout2Params4.topMargin = layoutHeightQuarter * 2;


                MarginLayoutParams layout3Params4 = resetMargins(childLayouts[3]);
                layout3Params4.width = itemWidth;
                layout3Params4.height = layoutHeightQuarter;
                layout3Params4.topMargin = layoutHeightQuarter * 3;
                break;
            case 3:

                // Three full rows, each a third of the height.
                MarginLayoutParams layout0Params3 = resetMargins(childLayouts[0]);
                layout0Params3.width = itemWidth;
                layout0Params3.height = layoutHeightQuarter;


                MarginLayoutParams layout1Params3 = resetMargins(childLayouts[1]);
                layout1Params3.width = itemWidth;
                layout1Params3.height = layoutHeightQuarter;
                layout1Params3.topMargin = layoutHeightQuarter * 1;


                MarginLayoutParams layout2Params3 = resetMargins(childLayouts[2]);
                layout2Params3.width = itemWidth;
                layout2Params3.height = layoutHeightQuarter;
                layout2Params3.topMargin = layoutHeightQuarter * 2;
                break;
            case 2:

                // Two full rows, each half the height.
                MarginLayoutParams layout0Params2 = resetMargins(childLayouts[0]);
                layout0Params2.width = itemWidth;
                layout0Params2.height = layoutHeightQuarter;


                MarginLayoutParams layout1Params2 = resetMargins(childLayouts[1]);
                layout1Params2.width = itemWidth;
                layout1Params2.height = layoutHeightQuarter;
                layout1Params2.topMargin = layoutHeightQuarter * 1;

                break;
            // setModeData never passes a count outside 2 to 7, because it returns early or clamps
            // first.
            default:
                break;
        }
    }

    /**
     * 清除所有
     */
    public void clearAll() {
        // Unlike recycleChild, this method puts no content into the cache, and it also empties the
        // queue, so the next setModeData builds fresh views. The InLayout variants remove children
        // without requesting layout.
        for (FrameLayout frameLayout : childLayouts) {
            frameLayout.removeAllViewsInLayout();
        }
        // This also detaches the containers themselves. childLayouts still refers to them, and
        // setChildLayout adds them again.
        removeAllViewsInLayout();
        // The queue is cleared after the removals, so no view dropped here can come back from the
        // cache.
        recycledViews.clear();
    }

    /**
     * 设置轨迹显示的模式数据
     */
    public void setModeData(List<AeroRidingDisplayModeChildData> modeBeans) {
        // modeBeans must not be null. A list with 0 or 1 entries leaves the preview as it was, and
        // a longer list shows only its first seven entries.
        int dataSize = modeBeans.size();
        if (dataSize < 2) {
            return;
        }
        if (dataSize > 7) {
            dataSize = 7;
        }
        // Containers must be sized before any view is bound: fitLayoutParamsToParent reads their
        // params, and the full-width line computes its curve from its own params inside bindData.
        setChildLayout(dataSize);

        // Entry 0 always fills the top full-width row, whatever the count.
        AeroRidingDisplayModeChildData temp = modeBeans.get(0);
        RidingDisplayPreviewWholeLine wholeLine00 = getWholeLineView();
        // The params are set before bindData because bindData reads them to compute the curve.
        wholeLine00.setLayoutParams(fitLayoutParamsToParent(wholeLine00, childLayouts[0]));
        wholeLine00.bindData(temp, dataSize);
        childLayouts[0].addView(wholeLine00);

        // From index 1 on, each entry takes the shape setChildLayout gave the container with the
        // same index. Whole rows get full-width lines and split rows get half views. dataSize is
        // passed on so the view can size its text for the row count.
        switch (dataSize) {
            case 2:
                temp = modeBeans.get(1);
                RidingDisplayPreviewWholeLine wholeLine10 = getWholeLineView();
                wholeLine10.setLayoutParams(fitLayoutParamsToParent(wholeLine10, childLayouts[1]));
                wholeLine10.bindData(temp, dataSize);
                childLayouts[1].addView(wholeLine10);
                break;
            case 3:
                temp = modeBeans.get(1);
                RidingDisplayPreviewWholeLine wholeLine21 = getWholeLineView();
                wholeLine21.setLayoutParams(fitLayoutParamsToParent(wholeLine21, childLayouts[1]));
                wholeLine21.bindData(temp, dataSize);
                childLayouts[1].addView(wholeLine21);

                temp = modeBeans.get(2);
                RidingDisplayPreviewWholeLine wholeLine31 = getWholeLineView();
                wholeLine31.setLayoutParams(fitLayoutParamsToParent(wholeLine31, childLayouts[2]));
                wholeLine31.bindData(temp, dataSize);
                childLayouts[2].addView(wholeLine31);
                break;
            case 4:
                temp = modeBeans.get(1);
                RidingDisplayPreviewWholeLine wholeLine41 = getWholeLineView();
                wholeLine41.setLayoutParams(fitLayoutParamsToParent(wholeLine41, childLayouts[1]));
                wholeLine41.bindData(temp, dataSize);
                childLayouts[1].addView(wholeLine41);

                temp = modeBeans.get(2);
                RidingDisplayPreviewWholeLine wholeLine42 = getWholeLineView();
                wholeLine42.setLayoutParams(fitLayoutParamsToParent(wholeLine42, childLayouts[2]));
                wholeLine42.bindData(temp, dataSize);
                childLayouts[2].addView(wholeLine42);

                temp = modeBeans.get(3);
                RidingDisplayPreviewWholeLine wholeLine43 = getWholeLineView();
                wholeLine43.setLayoutParams(fitLayoutParamsToParent(wholeLine43, childLayouts[3]));
                wholeLine43.bindData(temp, dataSize);
                childLayouts[3].addView(wholeLine43);
                break;
            case 5:
                temp = modeBeans.get(1);
                RidingDisplayPreviewWholeLine wholeLine51 = getWholeLineView();
                wholeLine51.setLayoutParams(fitLayoutParamsToParent(wholeLine51, childLayouts[1]));
                wholeLine51.bindData(temp, dataSize);
                childLayouts[1].addView(wholeLine51);

                temp = modeBeans.get(2);
                RidingDisplayPreviewWholeLine wholeLine52 = getWholeLineView();
                wholeLine52.setLayoutParams(fitLayoutParamsToParent(wholeLine52, childLayouts[2]));
                wholeLine52.bindData(temp, dataSize);
                childLayouts[2].addView(wholeLine52);


                // Half views get MATCH_PARENT params rather than a pixel size, so they take their
                // container's inner size from the normal layout pass.
                RidingDisplayPreviewHalfView halfLine53 = getHalfLineView();
                temp = modeBeans.get(3);
                halfLine53.setLayoutParams(ensureLayoutParams(halfLine53));
                halfLine53.bindData(temp, dataSize);
                childLayouts[3].addView(halfLine53);

                RidingDisplayPreviewHalfView halfLine54 = getHalfLineView();
                temp = modeBeans.get(4);
                halfLine54.setLayoutParams(ensureLayoutParams(halfLine54));
                halfLine54.bindData(temp, dataSize);

                childLayouts[4].addView(halfLine54);
                break;
            case 6:

                temp = modeBeans.get(1);
                RidingDisplayPreviewWholeLine wholeLine61 = getWholeLineView();
                wholeLine61.setLayoutParams(fitLayoutParamsToParent(wholeLine61, childLayouts[1]));
                wholeLine61.bindData(temp, dataSize);
                childLayouts[1].addView(wholeLine61);

                // From entry 2 on the rows are split, so entries 2 to 5 are half views.
                RidingDisplayPreviewHalfView halfLine62 = getHalfLineView();
                temp = modeBeans.get(2);
                halfLine62.setLayoutParams(ensureLayoutParams(halfLine62));
                halfLine62.bindData(temp, dataSize);
                childLayouts[2].addView(halfLine62);


                RidingDisplayPreviewHalfView halfLine63 = getHalfLineView();
                temp = modeBeans.get(3);
                halfLine63.setLayoutParams(ensureLayoutParams(halfLine63));
                halfLine63.bindData(temp, dataSize);
                childLayouts[3].addView(halfLine63);


                RidingDisplayPreviewHalfView halfLine64 = getHalfLineView();
                temp = modeBeans.get(4);
                halfLine64.setLayoutParams(ensureLayoutParams(halfLine64));
                halfLine64.bindData(temp, dataSize);
                childLayouts[4].addView(halfLine64);


                RidingDisplayPreviewHalfView halfLine65 = getHalfLineView();
                temp = modeBeans.get(5);
                halfLine65.setLayoutParams(ensureLayoutParams(halfLine65));
                halfLine65.bindData(temp, dataSize);
                childLayouts[5].addView(halfLine65);
                break;
            case 7:

                // With seven entries only the top row is whole; entries 1 to 6 fill the three
                // split rows, left cell then right.
                RidingDisplayPreviewHalfView halfLine71 = getHalfLineView();
                temp = modeBeans.get(1);
                halfLine71.setLayoutParams(ensureLayoutParams(halfLine71));
                halfLine71.bindData(temp, dataSize);
                childLayouts[1].addView(halfLine71);


                RidingDisplayPreviewHalfView halfLine72 = getHalfLineView();
                temp = modeBeans.get(2);
                halfLine72.setLayoutParams(ensureLayoutParams(halfLine72));
                halfLine72.bindData(temp, dataSize);
                childLayouts[2].addView(halfLine72);


                RidingDisplayPreviewHalfView halfLine73 = getHalfLineView();
                temp = modeBeans.get(3);
                halfLine73.setLayoutParams(ensureLayoutParams(halfLine73));
                halfLine73.bindData(temp, dataSize);
                childLayouts[3].addView(halfLine73);

                RidingDisplayPreviewHalfView halfLine74 = getHalfLineView();
                temp = modeBeans.get(4);
                halfLine74.setLayoutParams(ensureLayoutParams(halfLine74));
                halfLine74.bindData(temp, dataSize);
                childLayouts[4].addView(halfLine74);


                RidingDisplayPreviewHalfView halfLine75 = getHalfLineView();
                temp = modeBeans.get(5);
                halfLine75.setLayoutParams(ensureLayoutParams(halfLine75));
                halfLine75.bindData(temp, dataSize);
                childLayouts[5].addView(halfLine75);

                RidingDisplayPreviewHalfView halfLine76 = getHalfLineView();
                temp = modeBeans.get(6);
                halfLine76.setLayoutParams(ensureLayoutParams(halfLine76));
                halfLine76.bindData(temp, dataSize);
                childLayouts[6].addView(halfLine76);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Context context = getContext();
        // The padding is 2.5 dp top and bottom and four times that, 10 dp, left and right; at
        // density 2 that is 5 px and 20 px.
        int hpading = DensityUtil.dp2px(context, 2.5f);
        int vpading = hpading * 4;
        // Containers are created from index 6 down to 0 and each is added after the one before, so
        // container 0 is the last child and is drawn above the others. Each container starts as
        // WRAP_CONTENT; setChildLayout later writes its size and margins.
        for (int index = 6; index >= 0; index--) {
            FrameLayout layout = new FrameLayout(context);
            layout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            layout.setPadding(vpading, hpading, vpading, hpading);
            childLayouts[index] = layout;
            addView(layout);
        }
    }
}
