/*
 * Holds a ShapeDrawable together with an x/y position, a color and an alpha. Position and the
 * separate paint field are only stored and returned, while the color, alpha and size setters write
 * through to the drawable, its paint or its Shape, so every method except those plain accessors
 * needs a non-null drawable.
 */
package com.vallaren.baseframework.widget.holder;

import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

public class ShapeHolder {
	private ShapeDrawable drawable;
	private Paint paint;
	private float x = 0, y = 0, alpha = 1f;
	/**
	 * Records only what setColor2 last set, starting at 0; a color set directly on the drawable's
	 * paint is not seen by getColor.
	 */
	private int color;

	public ShapeHolder(ShapeDrawable drawable) {
		this.drawable = drawable;
	}

	public void setPaint(Paint value) {
		paint = value;
	}

	public Paint getPaint() {
		return paint;
	}

	public void setX(float value) {
		x = value;
	}

	public float getX() {
		return x;
	}

	public void setY(float value) {
		y = value;
	}

	public float getY() {
		return y;
	}

	public void setDrawable(ShapeDrawable value) {
		drawable = value;
	}

	public ShapeDrawable getDrawable() {
		return drawable;
	}

	public int getColor() {
		return color;
	}

	public void setColor2(int value) {
		drawable.getPaint().setColor(value);
		this.color = value;
	}

	public void setAlpha(float value) {
		this.alpha = value;
		// Maps the 0..1 fraction to the drawable's 0..255 range with rounding, e.g. 0.5 gives
		// 127.5 + 0.5 = 128.
		drawable.setAlpha((int) (alpha * 255f + 0.5f));
	}

	public float getWidth2() {
		return drawable.getShape().getWidth();
	}

	public void setWidth(float width) {
		Shape shape = drawable.getShape();
		// Keeps the current height; only the width changes.
		shape.resize(width, shape.getHeight());
	}

	public float getHeight2() {
		return drawable.getShape().getHeight();
	}

	public void setHeight(float height) {
		Shape shape = drawable.getShape();
		shape.resize(shape.getWidth(), height);
	}

	public void setSize(float width, float height) {
		Shape shape = drawable.getShape();
		shape.resize(width, height);
	}

}
