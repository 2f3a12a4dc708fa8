/*
 * A LinearLayout that animates its horizontal scroll offset to a target X with a decelerating
 * Scroller. smoothScrollToX starts a 300 ms scroll. computeScroll, which runs during drawing,
 * moves to the scroller's current position and posts another redraw until the scroll is finished.
 */
package com.vallaren.cloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class HorizontalScrollLinearLayout extends LinearLayout{
	private Scroller scroller;
	
	public HorizontalScrollLinearLayout(Context context){
		// Chains to the two-argument constructor, which creates the scroller the other methods
		// rely on.
		this(context,null);
	}

	public final void smoothScrollToX(int startX){
		// With no children there is nothing to scroll, so the call is ignored.
		if (getChildCount() == 0){
			return;
		}
		// For example, from scrollX 100 to a target of 400, dx is 300; the vertical offset is left
		// unchanged.
		int dx = startX - getScrollX(); // 计算偏移量
		scroller.startScroll(getScrollX(), getScrollY(), dx, 0, 300);
		invalidate();
	}

	/**
	 * 初始化滚动器
	 */
	private void initScroller(){
		scroller = new Scroller(getContext(),new DecelerateInterpolator());
	}
	
	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()){
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}


	public HorizontalScrollLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScroller();
	}

	public HorizontalScrollLinearLayout(Context context, AttributeSet attrs,
										int defStyle) {
		super(context, attrs, defStyle);
		initScroller();
	}
}
