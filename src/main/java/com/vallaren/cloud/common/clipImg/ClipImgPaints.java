/*
 * Builds new Paint objects for drawing over an image being clipped. There are three white stroke
 * paints whose width scales with screen density, two thin and one thick, and a plain anti-aliased
 * paint. Each call returns a separate Paint, so a caller can change its copy without affecting
 * others.
 */
package com.vallaren.cloud.common.clipImg;

import android.content.res.Resources;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.vallaren.cloud.R;

/**
 * Paint factories for image clipping.
 */
public class ClipImgPaints {

    public static Paint createStrokePaint(@NonNull Resources res) {
        final Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        // 0.5 dp in pixels: at density 2.0 the stroke is 1 px wide.
        paint.setStrokeWidth(0.5f * res.getDisplayMetrics().density);
        paint.setColor(res.getColor(R.color.white));
        return paint;
    }

    public static Paint createAntiAliasedStrokePaint(@NonNull Resources res) {
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(0.5f * res.getDisplayMetrics().density);
        paint.setColor(res.getColor(R.color.white));
        return paint;
    }

    public static Paint createThickStrokePaint(@NonNull Resources res) {
        final Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        // 2 dp in pixels: at density 3.0 the stroke is 6 px wide.
        paint.setStrokeWidth(2.f * res.getDisplayMetrics().density);
        paint.setColor(res.getColor(R.color.white));
        return paint;
    }

    public static Paint createAntiAliasPaint() {
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        return paint;
    }



}
