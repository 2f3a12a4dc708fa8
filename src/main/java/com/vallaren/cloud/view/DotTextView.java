/*
 * A text view that paints a small grey filled dot, 2.5 dp in radius, at its left edge. The dot is
 * centred vertically on the height of one text line below the top padding.
 */
package com.vallaren.cloud.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.vallaren.cloud.R;
import com.vallaren.utils.DensityUtil;

public class DotTextView extends AppCompatTextView {
	public DotTextView(Context context) {
		super(context);
		initPaint();
	}

	public DotTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public DotTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	private Paint paint;
	/**
	 * Field initialisers run after the super constructor and before initPaint, so getContext is
	 * already the constructor's context here.
	 */
	private float dotRadius = DensityUtil.dip2px(getContext(), 2.5f);
	private float textHeight = 0;

	private void initPaint() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(getContext().getResources().getColor(R.color.color_929292));
		paint.setDither(true);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
	}

	@Override protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		// The line height (font bottom minus top) is computed on the first draw and cached, and a
		// later change of text size does not refresh it.
		if (textHeight < 1) textHeight = getPaint().getFontMetrics().bottom - getPaint().getFontMetrics().top;

		// A centre x equal to the radius makes the dot touch the left edge; e.g. top padding 10
		// and line height 40 put its centre y at 30.
		canvas.drawCircle(dotRadius, getPaddingTop() + textHeight / 2, dotRadius, paint);
	}
}
