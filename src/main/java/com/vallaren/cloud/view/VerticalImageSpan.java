/*
 * An image span that lines its drawable up with the surrounding text. getSize sets the line's
 * ascent and descent around the drawable's height, and draw centres the drawable between the
 * line's top and bottom.
 */
package com.vallaren.cloud.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class VerticalImageSpan extends ImageSpan
{
	public VerticalImageSpan(Drawable drawable)
	{
		super(drawable);
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
		Drawable drawable = getDrawable();
		Rect rect = drawable.getBounds();
		if (fm != null) {
			Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
			int fontHeight = fmPaint.bottom - fmPaint.top;
			int drHeight = rect.bottom - rect.top;
			int belowBaseline = drHeight / 2 - fontHeight / 4;
			fm.ascent = -(drHeight / 2 + fontHeight / 4);
			fm.top = -(drHeight / 2 + fontHeight / 4);
			fm.bottom = belowBaseline;
			fm.descent = belowBaseline;
		}
		return rect.right;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		Drawable drawable = getDrawable();
		canvas.save();
		// Example: a line from 0 to 50 with a drawable whose bounds.bottom is 40 gives transY 5,
		// which treats bounds.bottom as the height.
		int transY = (( ((bottom - top) - drawable.getBounds().bottom) / 2 ) + top); //居中
		canvas.translate(x, transY);
		drawable.draw(canvas);
		canvas.restore();
	}
}
