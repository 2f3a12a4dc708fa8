/*
 * Stand-in for AMap's map view base (AMap stand-in; the real view renders through native GL code). A renderer is
 * not rebuilt: this plain view draws the map's circles, lines and markers as plain shapes on a grey ground (no
 * tiles), and hands taps, long presses and touches to its AMap.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import java.util.List;

public class BaseMapView extends FrameLayout {
    static final float TOUCH_SLOP_PX = 40f;

    private final AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;

    public BaseMapView(Context context) {
        this(context, null);
    }

    public BaseMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        map = new AMap(this);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                map.dispatchTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                map.dispatchLongPress(e.getX(), e.getY());
            }
        }, new Handler(Looper.getMainLooper()));   // the app may inflate the view off the main thread (the launch's warm-up)
    }

    public AMap getMap() {
        return map;
    }

    int viewWidth() {
        int w = getWidth();
        return w > 0 ? w : getResources().getDisplayMetrics().widthPixels;
    }

    int viewHeight() {
        int h = getHeight();
        return h > 0 ? h : getResources().getDisplayMetrics().heightPixels;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        map.dispatchTouch(event);
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(0xE8, 0xE8, 0xE0));
        Projection projection = map.getProjection();
        paint.setStyle(Paint.Style.FILL);
        for (Circle c : map.circles()) {
            if (!c.isVisible() || c.getCenter() == null) {
                continue;
            }
            Point p = projection.toScreenLocation(c.getCenter());
            double metresPerPixel = 156543.03392 * Math.cos(Math.toRadians(c.getCenter().latitude))
                    / Math.pow(2, map.getCameraPosition().zoom);
            paint.setColor(c.getFillColor() != 0 ? c.getFillColor() : Color.argb(60, 0, 120, 255));
            canvas.drawCircle(p.x, p.y, (float) (c.getRadius() / metresPerPixel), paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        for (Polyline line : map.polylines()) {
            if (!line.isVisible()) {
                continue;
            }
            paint.setColor(line.getColor());
            paint.setStrokeWidth(Math.max(2f, line.getWidth()));
            List<LatLng> points = line.getPoints();
            for (int i = 1; i < points.size(); i++) {
                Point a = projection.toScreenLocation(points.get(i - 1));
                Point b = projection.toScreenLocation(points.get(i));
                canvas.drawLine(a.x, a.y, b.x, b.y, paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker m : map.getMapScreenMarkers()) {
            if (m.getPosition() == null) {
                continue;
            }
            Point p = projection.toScreenLocation(m.getPosition());
            paint.setColor(Color.rgb(0xD0, 0x30, 0x30));
            canvas.drawCircle(p.x, p.y, 14f, paint);
        }
        if (map.getMyLocation() != null) {
            Point p = projection.toScreenLocation(new LatLng(map.getMyLocation().getLatitude(), map.getMyLocation().getLongitude()));
            paint.setColor(Color.rgb(0x20, 0x70, 0xE0));
            canvas.drawCircle(p.x, p.y, 12f, paint);
        }
    }
}
