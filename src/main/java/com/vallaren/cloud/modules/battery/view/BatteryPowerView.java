/*
 * Draws a battery gauge as the bottom arc of a large circle. A pale track runs from 110° to 70°,
 * using Android angles measured clockwise from three o'clock, so 90° points straight down. A
 * gradient progress arc covers the same span, scaled by batteryPower. onDraw derives the circle
 * from the view size and margins and caches it; while start() has an animation running, it also
 * places battery bitmaps on the arc through getAnimLocation. start and stop build and tear down
 * one infinite ValueAnimator whose update listener moves two angles and requests redraws.
 */
package com.vallaren.cloud.modules.battery.view;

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

/**
 * 功能定义：电量环形UI
 * <p>
 * 1. 电量环形UI，电量背景颜色固定为#F6FBFF.
 * 2. 电量背景圆弧的显示范围为从110° 到 70°
 * 3. 电池的角度范围由电量100%和0%（角度110°到70°)
 * 4. 动画显示的角度范围根据电量高低变化，从110°到(110° - 40° × 电量百分比)
 * <p>
 */
public class BatteryPowerView extends View {
    /**
     * 展示电量
     */
    int batteryPower;

    /**
     * Arc geometry inputs in pixels: the arc's lowest stroke centre sits bottomMargin above the
     * view bottom, and at one third of the height it crosses x = sideMargin and x = width −
     * sideMargin.
     */
    float bottomMargin;
    float sideMargin;

    /**
     * The size of the battery icon.
     */
    float bitmapHeight;
    /**
     * Measured from the decoded bitmap and used to centre each icon on its arc point.
     */
    float bitmapWidth;
    Bitmap batteryBitmap;

    /**
     * Track background circular arc brush width.
     */
    float trackWidth;

    /**
     * Brush width for progress arc color block.
     */
    float progressWidth;

    /**
     * The initial angle of the circle.
     */
    float startAngle;

    /**
     * Overall electricity range angle.
     */
    float sweepAngle;

    /**
     * Animation display angle range.
     */
    float animRange;

    /**
     * Current angles of the two animated icons; B always trails A by 30°, so during one cycle A
     * runs 110°→80° and B runs 80°→50°.
     */
    float animAngleA, animAngleB;

    Paint strokePaint;

    /**
     * Square around the whole circle; when the radius exceeds the view height its top lies far
     * above the view and only the lower edge is visible.
     */
    RectF arcBounds;

    float radius;
    float centerX;
    float centerY;

    /**
     * Canvas size the cached geometry was built for; a mismatch in onDraw rebuilds it.
     */
    int viewWidth = 0;
    int viewHeight = 0;

    /**
     * Screen position of icon A, refreshed by getAnimLocation before each animated draw; the same
     * holds for icon B below.
     */
    float dotAX = 0;
    float dotAY = 0;

    float dotBX = 0;
    float dotBY = 0;

    boolean animating = false;
    ValueAnimator animator;
    /**
     * Icon B is drawn only once this is true, so it first appears after the first 750 ms cycle.
     */
    boolean repeated = false;//标记动画是否重复了一次

    /**
     * Get the LinearGradient object based on the power.
     */
    private Shader createShader(int power) {
        Shader mShader;
        // Picks one of three colour pairs by power band: above 20, 11–20, and 10 or below. The
        // gradient runs horizontally from progressWidth/3 to progressWidth/1.2 plus power percent
        // of the view width. For example, with width 1000, progressWidth 22 and power 50, x runs
        // from about 7.3 to 518.3, and colours are clamped beyond those points.
        if (power > 20) {
            mShader = new LinearGradient(progressWidth / 3, 0, progressWidth / 1.2f + ((viewWidth * power) / 100f),
                    0, 0xFFDCFC3B, 0xFF24CFFB, Shader.TileMode.CLAMP);
        } else if (power <= 20 && power > 10) {
            mShader = new LinearGradient(progressWidth / 3, 0, progressWidth / 1.2f + ((viewWidth * power) / 100f),
                    0, 0xFFFA9321, 0xFFFFF02B, Shader.TileMode.CLAMP);
        } else {
            mShader = new LinearGradient(progressWidth / 3, 0, progressWidth / 1.2f + ((viewWidth * power) / 100f),
                    0, 0xFFE51A44, 0xFFF62222, Shader.TileMode.CLAMP);
        }
        return mShader;
    }

    public BatteryPowerView(Context context) {
        this(context, null);
    }

    public BatteryPowerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryPowerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        sideMargin = 50;
        bottomMargin = 20;

        trackWidth = 30;
        progressWidth = 22;

        startAngle = 110;
        sweepAngle = 70;

        animRange = 40;
        // Icons start at the arc's start angle, with B 30° behind at 80°.
        animAngleA = startAngle;
        animAngleB = animAngleA - 30;
        init(context);
    }


    private void init(Context context) {

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);

        batteryBitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.pic_battery_animation);
        bitmapWidth = batteryBitmap.getWidth();
        bitmapHeight = batteryBitmap.getHeight();

        int screenWidth = DensityUtil.getScreenWidth(context);

        // The width DensityUtil reports is split into buckets (<680, <850, <1250 and above) that
        // set margins and stroke widths; in the two largest buckets the display density also
        // chooses the margins.
        if (screenWidth < 680) {
            sideMargin = 23;
            bottomMargin = 15;
            progressWidth = 12;
            trackWidth = 20;
        } else if (screenWidth < 850) {
            sideMargin = 50;
            bottomMargin = 20;
            progressWidth = 22;
            trackWidth = 30;
        } else if (screenWidth < 1250) {
            float density = context.getResources().getDisplayMetrics().density;
            if (density < 3) {
                sideMargin = 87;
                bottomMargin = 21;
            } else {
                sideMargin = 57;
                bottomMargin = 25;
            }
            progressWidth = 32;
            trackWidth = 40;
        } else {
            float density = context.getResources().getDisplayMetrics().density;
            if (density < 4) {
                sideMargin = 125;
                bottomMargin = 31;
            } else {
                sideMargin = 83;
                bottomMargin = 35;
            }
            progressWidth = 42;
            trackWidth = 50;
        }
    }

    /**
     * The current positions of the two animated icons on the arc.
     */
    private void getAnimLocation() {
        // Converts each angle to a point with x = centerX + r·cos(angle) and y = centerY +
        // r·sin(angle), written in quadrant-specific forms. For example, 100° lands r·cos(80°)
        // left of and r·sin(80°) below the centre. Angles at or beyond 0° and 180° match no branch
        // and leave the previous point.
        if (animAngleA > 90 && animAngleA < 180) {
            dotAX = (float) (centerX - radius * Math.cos((180 - animAngleA) * Math.PI / 180));
            dotAY = (float) (centerY + radius * Math.sin((180F - animAngleA) * Math.PI / 180));
        } else if (animAngleA > 0 && animAngleA < 90) {
            dotAX = (float) (centerX + radius * Math.sin((90F - animAngleA) * Math.PI / 180));
            dotAY = (float) (centerY + radius * Math.cos((90F - animAngleA) * Math.PI / 180));
        } else if (animAngleA == 90) {
            dotAX = centerX;
            dotAY = centerY + radius;
        }

        if (animAngleB > 90 && animAngleB < 180) {
            dotBX = (float) (centerX - radius * Math.cos((180 - animAngleB) * Math.PI / 180));
            dotBY = (float) (centerY + radius * Math.sin((180F - animAngleB) * Math.PI / 180));
        } else if (animAngleB > 0 && animAngleB < 90) {
            dotBX = (float) (centerX + radius * Math.sin((90F - animAngleB) * Math.PI / 180));
            dotBY = (float) (centerY + radius * Math.cos((90F - animAngleB) * Math.PI / 180));
        } else if (animAngleB == 90) {
            dotBX = centerX;
            dotBY = centerY + radius;
        }
    }

    public void start() {
        // A second start while running is ignored, so only one animator exists at a time.
        if (animating) return;
        // Integer steps 0–75 over 750 ms with linear timing, repeated forever; each step moves A
        // by 0.4°.
        animator = ValueAnimator.ofInt(0, 75);
        animator.setDuration(750);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int cur = (int) animation.getAnimatedValue();
                // cur 0 gives 110° and cur 75 gives 80°.
                animAngleA = startAngle - cur * 30F / 75F;
                animAngleB = animAngleA - 30;
                postInvalidate();
            }
        });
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
                // Set on the first repeat and never cleared by the listener; only stop and
                // onDetachedFromWindow clear it.
                if (!repeated) {
                    repeated = true;
                }
            }
        });
        animator.start();
        animating = true;
    }

    public void stop() {
        // Acts only while the animator is running. end() jumps to the final value before the
        // listeners are removed and the reference dropped, so start can build a fresh animator.
        if (animating && animator != null && animator.isRunning()) {
            animator.end();
            animating = false;
            repeated = false;
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The animator is dropped when detached and animating is cleared, so a later start runs
        // again.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animating = false;
            repeated = false;
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Geometry is computed on the first draw and cached through arcBounds. A later size
        // change recomputes it.
        if (arcBounds == null || viewWidth != canvas.getWidth() || viewHeight != canvas.getHeight()) {
            viewWidth = canvas.getWidth();
            viewHeight = canvas.getHeight();

            // Radius from chord and sagitta, r = (c² + d²) / 2d, with half chord c = width/2 −
            // sideMargin and sagitta d = 2·height/3 − bottomMargin. For example, at 1000×300 with
            // margins 50 and 20: c = 450, d = 180, r = (202500 + 32400) / 360 ≈ 652.5.
            radius = (float) ((Math.pow(viewWidth / 2.0F - sideMargin, 2) + Math.pow(viewHeight * 2 / 3.0F - bottomMargin, 2)) / (viewHeight * 4 / 3.0F - bottomMargin * 2));
            arcBounds = new RectF((viewWidth / 2F - radius), -(radius * 2 - viewHeight + bottomMargin),
                    (viewWidth / 2F + radius), viewHeight - bottomMargin);
            centerX = viewWidth / 2F;
            // The centre sits one radius above the arc's lowest point, usually above the view:
            // −372.5 in the example above.
            centerY = viewHeight - bottomMargin - radius;
        }

        // Track pass: a negative sweep of 70 − 110 = −40 draws counterclockwise from 110° (left of
        // bottom) to 70° (right of it).
        strokePaint.setStrokeWidth(trackWidth);
        strokePaint.setColor(0xFFF6FBFF);

        //绘制背景圆弧
        canvas.drawArc(arcBounds, startAngle, sweepAngle - startAngle
                , false, strokePaint);

        // The progress sweep is −40 × power / 100 in float; for example, power 50 gives −20°,
        // ending at 90° straight below the centre.
        strokePaint.setStrokeWidth(progressWidth);
        strokePaint.setShader(createShader(batteryPower));
        //绘制电量区域
        canvas.drawArc(arcBounds, startAngle, ((sweepAngle - startAngle) * batteryPower) / 100, false, strokePaint);
        // Cleared because the next frame's track pass reuses this paint, and a leftover shader
        // would replace its flat colour.
        strokePaint.setShader(null);

        // Icons show only within the filled span [110 − 40·power/100, 110]. At power 50 that span
        // is 90°–110°, so A shows for the first half of each cycle, while B, confined to 50°–80°,
        // appears only from power 75 up.
        if (animating) {
            getAnimLocation();
            if (animAngleA >= startAngle - (animRange * batteryPower / 100) && animAngleA <= startAngle) {
                // The bitmap is centred on the point and shifted 3 px down.
                canvas.drawBitmap(batteryBitmap, dotAX - (bitmapWidth / 2F), dotAY + 3f - (bitmapHeight / 2F), null);
            }

            if (animAngleB >= startAngle - (animRange * batteryPower / 100) && animAngleB <= startAngle) {
                if (repeated) {
                    canvas.drawBitmap(batteryBitmap, dotBX - (bitmapWidth / 2F), dotBY + 3f - (bitmapHeight / 2F), null);
                }
            }
        }
    }

    public void setBatteryPower(int batteryPower) {
        // Redraws only when the value changes.
        if (batteryPower != this.batteryPower) {
            this.batteryPower = batteryPower;
            postInvalidate();
        }
    }
}
