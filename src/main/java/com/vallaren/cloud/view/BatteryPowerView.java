/*
 * Draws a battery gauge as a shallow arc along the bottom of the view. It has a fixed background
 * arc, a gradient progress arc whose length follows batteryPower and, while animating, one or two
 * bitmaps that slide along the filled part. Offsets and stroke widths are chosen once, at
 * construction, from screen width and density. The arc geometry is derived in onDraw from the
 * canvas size and cached. setBatteryPower and the animator's update listener only change fields
 * and post an invalidate, so all drawing happens in onDraw. The sliding bitmaps appear only after
 * startAnimation, and stopAnimation or detaching clears that state.
 */
package com.vallaren.cloud.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.vallaren.cloud.R;
import com.vallaren.utils.DensityUtil;

public class BatteryPowerView extends View {

    Paint paint;

    /**
     * Null until the first onDraw, which treats the null as the signal to compute the geometry.
     */
    RectF arcRect;

    ValueAnimator animator;

    // 动画轨道图
    Bitmap batteryBitmap;

    // 距离X轴偏移量
    float arcOffsetX = 50.0f;
    // 距离Y轴偏移量
    float arcOffsetY = 20.0f;
    // 背景轨道宽
    float backStrokeWidth = 30.0f;
    // 前景轨道宽
    float frontStrokeWidth = 22.0f;

    // 动画轨道图尺寸
    float bitmapWidth;

    /**
     * The bitmap's width and height are used in onDraw to centre it on each dot position.
     */
    float bitmapHeight;

    // 背景轨道起始角度
    float startAngle = 110.0f;
    // 背景轨道结束角度
    float endAngle = 70.0f;

    /**
     * Centre of the circle the arc lies on, set in onDraw together with arcRect.
     */
    float pivotX, pivotY;
    // 点经过角度
    float dotSweepAngle = 40.0f;

    // 第一个点位角度初始值
    float dotAngle1 = startAngle;
    // 第二个点位角度初始值
    float dotAngle2 = 80.0f;
    /**
     * Read in onDraw as a percentage: it scales the progress sweep and the zone where dots may
     * show, and createGradient uses it to pick the colour band. It is used as given, without
     * clamping.
     */
    int batteryPower;

    /**
     * Canvas size the cached arcRect, arcRadius and pivot were built for.
     */
    int viewWidth = 0;
    int viewHeight = 0;
    // 半径
    float arcRadius = 0;

    /**
     * Screen coordinates of the two dots, recomputed by getAnimLocation on each animating draw. An
     * angle of 0 or less, or 180 or more, leaves them at their previous values.
     */
    float dotX1 = 0.0f;
    float dotY1 = 0.0f;
    float dotX2 = 0.0f;
    float dotY2 = 0.0f;

    // 是否在动画过程中
    boolean isAnimating = false;

    // 是否执行过第一次动画
    boolean hasRepeated = false;

    public BatteryPowerView(Context context) {
        this(context, null);
    }

    public BatteryPowerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryPowerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSizes(context);
    }

    /**
     * Picks offsets and stroke widths by the value returned from DensityUtil.getScreenWidth; these override the
     * field defaults, so the defaults only matter if this method is not called.
     */
    private void initSizes(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);

        batteryBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.pic_battery_animation);
        bitmapWidth = batteryBitmap.getWidth();
        bitmapHeight = batteryBitmap.getHeight();
        // 根据屏幕尺寸选择偏移量和轨道宽度
        int width = DensityUtil.getScreenWidth(context);
        // Example: a screen width of 720 falls in the second band, which repeats the field
        // defaults. The 850 to 1249 band and the 1250-and-up band are further split by display
        // density.
        if (width < 680) {
            arcOffsetX = 23.0f;
            arcOffsetY = 15.0f;
            backStrokeWidth = 20.0f;
            frontStrokeWidth = 12.0f;
        } else if (width < 850) {
            arcOffsetX = 50.0f;
            arcOffsetY = 20.0f;
            backStrokeWidth = 30.0f;
            frontStrokeWidth = 22.0f;
        } else if (width < 1250) {
            float density = context.getResources().getDisplayMetrics().density;
            if (density < 3) {
                arcOffsetX = 87.0f;
                arcOffsetY = 21.0f;
                backStrokeWidth = 40.0f;
                frontStrokeWidth = 32.0f;
            } else {
                arcOffsetX = 57.0f;
                arcOffsetY = 25.0f;
                backStrokeWidth = 40.0f;
                frontStrokeWidth = 32.0f;
            }
        } else {
            float density = context.getResources().getDisplayMetrics().density;
            if (density < 4) {
                arcOffsetX = 125.0f;
                arcOffsetY = 31.0f;
                backStrokeWidth = 50.0f;
                frontStrokeWidth = 42.0f;
            } else {
                arcOffsetX = 83.0f;
                arcOffsetY = 35.0f;
                backStrokeWidth = 50.0f;
                frontStrokeWidth = 42.0f;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Geometry is computed on the first draw and again whenever the canvas size changes.
        if (arcRect == null || viewWidth != canvas.getWidth() || viewHeight != canvas.getHeight()) {
            viewWidth = canvas.getWidth();
            viewHeight = canvas.getHeight();
            // 根据半径计算出外接矩形的位置
            arcRadius = (float) ((Math.pow(viewWidth / 2.0f - arcOffsetX, 2) + Math.pow((viewHeight * 2.0f / 3.0f - arcOffsetY), 2))
                    /
                    (4.0f * viewHeight / 3.0f - arcOffsetY * 2.0f)
            );

            // arcRadius is the radius of the circle whose lowest point is (viewWidth/2, viewHeight
            // - arcOffsetY) and which passes through (arcOffsetX, viewHeight/3) and its mirror. A
            // 1000x300 view with offsets 50 and 20 gives (450² + 180²)/360 = 652.5. The rectangle
            // bounds that circle, so its top lies far above the view, at -1025 in that example.
            arcRect = new RectF(viewWidth / 2.0f - arcRadius, -(arcRadius * 2.0f - viewHeight + arcOffsetY), viewWidth / 2.0f + arcRadius, viewHeight - arcOffsetY);

            pivotX = viewWidth / 2.0f;
            // In the same example pivotY = 300 - 20 - 652.5 = -372.5, above the view, so only the
            // bottom of the circle is on screen.
            pivotY = viewHeight - arcOffsetY - arcRadius;
        }

        // draw background
        paint.setStrokeWidth(backStrokeWidth);
        paint.setColor(-590849);
        // Canvas angles run clockwise from 3 o'clock, with 90 pointing down. A sweep of endAngle -
        // startAngle = -40 therefore runs counter-clockwise from 110, through the bottom point, to
        // 70.
        canvas.drawArc(arcRect, startAngle, (endAngle - startAngle), false, paint);

        // draw progress
        paint.setStrokeWidth(frontStrokeWidth);
        Shader mShader = createGradient(batteryPower);
        paint.setShader(mShader);
        // The progress sweep is that -40 scaled by batteryPower; at 50 it is -20, ending at the
        // bottom point (90).
        canvas.drawArc(arcRect, startAngle, (endAngle - startAngle) * batteryPower / 100.0f, false, paint);
        // The same Paint draws the background arc first on the next frame, so the shader is
        // cleared here to let the solid colour apply there.
        paint.setShader(null);

        if (isAnimating) {
            getAnimLocation();
            // A dot is drawn only inside the filled part, between startAngle and startAngle minus
            // 40 scaled by power. At power 50 that is 90 to 110, so the first dot shows for
            // animated values 0 to 50. The second dot never exceeds 80 and stays hidden at that
            // power.
            if (dotAngle1 >= (startAngle - dotSweepAngle * batteryPower / 100.0f) && dotAngle1 <= startAngle) {
                // The bitmap is centred on the dot and shifted 3 pixels down.
                canvas.drawBitmap(batteryBitmap, dotX1 - bitmapWidth / 2.0f, dotY1 + 3 - bitmapHeight / 2.0f, null);
            }
            // The second dot also waits for hasRepeated, so it can appear only from the second
            // cycle on.
            if (dotAngle2 >= (startAngle - dotSweepAngle * batteryPower / 100.0f) && dotAngle2 <= startAngle && hasRepeated) {
                canvas.drawBitmap(batteryBitmap, dotX2 - bitmapWidth / 2.0f, dotY2 + 3 - bitmapHeight / 2.0f, null);
            }
        }
    }

    // 获取小圆点坐标
    private void getAnimLocation() {

        // Both branches reduce to (pivotX + arcRadius·cos a, pivotY + arcRadius·sin a) in screen
        // coordinates, with y growing downward. For example, a = 110 gives x = pivotX - 0.342·R
        // and y = pivotY + 0.940·R.
        if (dotAngle1 > 90 && dotAngle1 < 180) {
            dotX1 = (float) (pivotX - arcRadius * Math.cos(Math.PI * (180 - dotAngle1) / 180));
            dotY1 = (float) (pivotY + arcRadius * Math.sin(Math.PI * (180 - dotAngle1) / 180));
        } else if (dotAngle1 > 0 && dotAngle1 < 90) {
            dotX1 = (float) (pivotX + arcRadius * Math.sin(Math.PI * (90 - dotAngle1) / 180));
            dotY1 = (float) (pivotY + arcRadius * Math.cos(Math.PI * (90 - dotAngle1) / 180));
        } else if (dotAngle1 == 90) {
            dotX1 = pivotX;
            dotY1 = pivotY + arcRadius;
        }

        // During animation dotAngle2 runs from 80 to 50, so only its second branch is reached
        // then.
        if (dotAngle2 > 90 && dotAngle2 < 180) {
            dotX2 = (float) (pivotX - arcRadius * Math.cos(Math.PI * (180 - dotAngle2) / 180));
            dotY2 = (float) (pivotY + arcRadius * Math.sin(Math.PI * (180 - dotAngle2) / 180));
        } else if (dotAngle2 > 0 && dotAngle2 < 90) {
            dotX2 = (float) (pivotX + arcRadius * Math.sin(Math.PI * (90 - dotAngle2) / 180));
            dotY2 = (float) (pivotY + arcRadius * Math.cos(Math.PI * (90 - dotAngle2) / 180));
        } else if (dotAngle2 == 90) {
            dotX2 = pivotX;
            dotY2 = pivotY + arcRadius;
        }

    }

    /**
     * 根据电量创建渐变Shader
     */
    private Shader createGradient(int batteryPower) {
        LinearGradient rg;
        // Bands are power above 20, 11 to 20, and 10 or below (including zero and negative
        // values), each with its own pair of colours.
        if (batteryPower > 20) {
            // The gradient is horizontal in view coordinates and clamps beyond its ends. For
            // example, width 1000, power 50 and stroke 22 span x = 7.3 to 518.3.
            rg = new LinearGradient(frontStrokeWidth / 3.0f, 0, viewWidth * batteryPower / 100.0f + frontStrokeWidth / 1.2f, 0, -2294725, -14364677, Shader.TileMode.CLAMP);
        } else if (batteryPower <= 20 && batteryPower > 10) {
            rg = new LinearGradient(frontStrokeWidth / 3.0f, 0, viewWidth * batteryPower / 100.0f + frontStrokeWidth / 1.2f, 0, -355551, -4053, Shader.TileMode.CLAMP);
        } else {
            rg = new LinearGradient(frontStrokeWidth / 3.0f, 0, viewWidth * batteryPower / 100.0f + frontStrokeWidth / 1.2f, 0, -1762748, -646622, Shader.TileMode.CLAMP);
        }
        return rg;
    }

    /**
     * 设置电量
     */
    public void setBatteryPower(int batteryPower) {
        // Setting the same value again skips the redraw; postInvalidate lets this be called from
        // any thread.
        if (batteryPower != this.batteryPower) {
            this.batteryPower = batteryPower;
            postInvalidate();
        }
    }

    /**
     * 开始动画
     */
    public void startAnimation() {
        if (isAnimating) return;
        // The value runs linearly from 0 to 75 in 750 ms and restarts forever, so each step of 1
        // moves the dots by 30/75 = 0.4 degrees.
        animator = ValueAnimator.ofInt(0, 75);
        animator.setDuration(750);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // 动画电量轨道角度范围
                float batteryAngle = 30.0f;
                // dotAngle1 falls from 110 to 80 each cycle, and dotAngle2 stays 30 degrees behind
                // it, from 80 to 50.
                dotAngle1 = (startAngle - value * batteryAngle / 75.0f);
                dotAngle2 = dotAngle1 - batteryAngle;
                postInvalidate();
            }
        });
        // 第一次重复后才显示第二个点
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // This fires at the end of the first cycle and is the only callback here that does
                // anything.
                if (!hasRepeated) hasRepeated = true;
            }
        });
        animator.start();
        // Once this is true, onDraw draws dots, and further calls to startAnimation return at
        // once.
        isAnimating = true;
    }

    /**
     * 结束动画
     */
    public void stopAnimation() {
        // 判断是否在动画过程中
        if (isAnimating && animator != null && animator.isRunning()) {
            // 结束动画
            animator.end();
            // end() moves the animator to its final value before the listeners are removed, and
            // with isAnimating false the next draw shows no dots. If the animator is not running,
            // nothing here changes.
            isAnimating = false;
            hasRepeated = false;
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // cancel() stops the animator without moving it to its end value.
        super.onDetachedFromWindow();
        // 判断是否在动画过程中
        if (animator != null && animator.isRunning()) {
            // 取消动画
            animator.cancel();
            // Detaching cancels the animator and clears the flags, so startAnimation can start it
            // again after the view is reattached.
            isAnimating = false;
            hasRepeated = false;
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator = null;
        }
    }
}
