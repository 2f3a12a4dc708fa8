package com.vallaren.cloud.common.clipImg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vallaren.utils.DensityUtil;

import java.io.InputStream;

/**
 * The picture under the clip frame (ClipView): the user drags and pinches it, turns it, and clip cuts out what
 * lies inside the frame. A round frame unless setRectangleRatio makes it a rectangle.
 */
public class ClipViewLayout extends FrameLayout {
    private static final float MAX_SCALE = 4f;
    private static final int MAX_OUTPUT_WIDTH = 720;

    private final ImageView imageView;
    private final ClipView clipView;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    private float minScale = 1f;
    private float lastX, lastY;

    public ClipViewLayout(Context context) {
        this(context, null);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        clipView = new ClipView(context);
        clipView.setmHorizontalPadding(DensityUtil.dp2px(context, 30));
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(clipView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = currentScale() * factor;
                if (scale < minScale) factor = minScale / currentScale();
                if (scale > minScale * MAX_SCALE) factor = minScale * MAX_SCALE / currentScale();
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInsideFrame();
                return true;
            }
        });
    }

    /** Shows the picture of the given uri, or of the file at path when the uri can't be read. */
    public void setImage(Uri uri, String path) {
        Bitmap decoded = null;
        if (uri != null) {
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                decoded = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
                decoded = null;
            }
        }
        if (decoded == null && !TextUtils.isEmpty(path)) {
            decoded = BitmapFactory.decodeFile(path);
        }
        bitmap = decoded;
        imageView.setImageBitmap(bitmap);
        if (getWidth() > 0) {
            fitToFrame();
        } else {
            post(this::fitToFrame);
        }
    }

    public void setRectangleRatio(float ratio) {
        clipView.setClipType(ClipView.ClipType.RECTANGLE);
        clipView.setRectangleRatio(ratio);
        clipView.invalidate();
    }

    /** Turns the picture a quarter to the right about the frame's centre. */
    public void rotate() {
        if (bitmap == null) return;
        Rect frame = clipView.getClipRect();
        matrix.postRotate(90, frame.exactCenterX(), frame.exactCenterY());
        keepInsideFrame();
    }

    /** Back to the smallest size that still fills the frame. */
    public void reduce() {
        fitToFrame();
    }

    /** Cuts out what lies in the frame; with zoom, a wide result is scaled down. */
    public Bitmap clip(boolean zoom) {
        if (bitmap == null || getWidth() == 0) return null;
        Rect frame = clipView.getClipRect();
        if (frame.width() <= 0 || frame.height() <= 0) return null;
        Bitmap whole = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(whole);
        canvas.drawBitmap(bitmap, matrix, null);
        Bitmap cut = Bitmap.createBitmap(whole, frame.left, frame.top, frame.width(), frame.height());
        whole.recycle();
        if (zoom && cut.getWidth() > MAX_OUTPUT_WIDTH) {
            int height = Math.round(cut.getHeight() * (MAX_OUTPUT_WIDTH / (float) cut.getWidth()));
            Bitmap scaled = Bitmap.createScaledBitmap(cut, MAX_OUTPUT_WIDTH, height, true);
            cut.recycle();
            cut = scaled;
        }
        return cut;
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    private void fitToFrame() {
        if (bitmap == null || getWidth() == 0) return;
        Rect frame = clipView.getClipRect();
        minScale = Math.max(frame.width() / (float) bitmap.getWidth(), frame.height() / (float) bitmap.getHeight());
        matrix.reset();
        matrix.postScale(minScale, minScale);
        matrix.postTranslate(frame.exactCenterX() - bitmap.getWidth() * minScale / 2f,
                frame.exactCenterY() - bitmap.getHeight() * minScale / 2f);
        imageView.setImageMatrix(matrix);
    }

    /** Moves the picture back so that it covers the whole frame. */
    private void keepInsideFrame() {
        if (bitmap == null) return;
        RectF shown = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(shown);
        Rect frame = clipView.getClipRect();
        float dx = 0, dy = 0;
        if (shown.left > frame.left) dx = frame.left - shown.left;
        else if (shown.right < frame.right) dx = frame.right - shown.right;
        if (shown.top > frame.top) dy = frame.top - shown.top;
        else if (shown.bottom < frame.bottom) dy = frame.bottom - shown.bottom;
        matrix.postTranslate(dx, dy);
        imageView.setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepInsideFrame();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
        }
        return true;
    }
}
