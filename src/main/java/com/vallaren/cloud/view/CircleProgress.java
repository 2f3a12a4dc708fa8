package com.vallaren.cloud.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.vallaren.cloud.R;
import com.vallaren.cloud.utils.ClickUtils;
import com.vallaren.utils.DensityUtil;

/**
 * The circle progress view.
 */
public class CircleProgress extends View {

    private static final String TAG = CircleProgress.class.getSimpleName();

    public static final int FULL_ANGLE = 360;
    /**
     * Android arc angles run clockwise from 3 o'clock, so 270 places the arc start at 12 o'clock.
     */
    public static final int DEFAULT_START_ANGLE = 270;
    /**
     * This is in dp; init converts it to pixels for defaultSize.
     */
    public static final int DEFAULT_SIZE = 150;
    public static final int DEFAULT_VALUE = 50;
    /**
     * This default, and the unit-size and stroke-width defaults, go to getDimension, which returns
     * defaults unconverted, so they are raw pixels.
     */
    public static final int DEFAULT_VALUE_TEXT_SIZE = 15;
    public static final int DEFAULT_UNIT_SIZE = 30;
    public static final int MAX_VALUE = 100;
    public static final boolean ANTI_ALIAS_DEFAULT = true;
    public static final int DEFAULT_STROKE_WIDTH = 15;
    public static final int DEFAULT_ANIM_TIME = 1000;

    /**
     * The colors to show the progress gradually.
     */
    private int[] gradientColors = {0xFF00FF00, 0xFFFFFF00, 0xFFFF0000};

    /**
     * The degrees of start arc.
     */
    private float startAngle;

    /**
     * The degrees of sweep arc.
     */
    private float sweepAngle;

    /**
     * The precision of the value (decimal).
     */
    private int precision;

    /**
     * The text format of the value for formatting the value by {@link String#format(String, Object...)}.
     */
    private String valueFormat;

    /**
     * The color of the value's text.
     */
    private int valueColor;

    /**
     * The size of the value's text.
     */
    private float valueSize;

    /**
     * The size of the decimal text.
     */
    private float decimalSize;

    /**
     * The text color of unit.
     */
    private int unitColor;

    /**
     * The text size of unit.
     */
    private float unitSize;

    /**
     * The text of CircleProgress's unit.
     */
    private CharSequence unit;

    /**
     * The default size of custom view.
     */
    private int defaultSize;

    /**
     * The ratio read from the attributes; not used for drawing.
     */
    private float ratio;

    /**
     * The stroke width of the progress arc.
     */
    private float progressWidth;

    /**
     * The color of the background arc.
     */
    private int backColor;

    /**
     * The stroke width of the background arc.
     */
    private float backWidth;

    /**
     * The radius of the arc.
     */
    private float radius;

    /**
     * The tool for drawing progress arc.
     */
    private Paint progressPaint;

    /**
     * The tool for drawing background arc.
     */
    private Paint backPaint;

    /**
     * The rect which can help draw the arc of progress.
     */
    private RectF arcRect;

    /**
     * The tool for drawing digital number.
     */
    private TextPaint valuePaint;

    /**
     * The tool for drawing decimal number.
     */
    private TextPaint decimalPaint;

    /**
     * The tool for drawing unit.
     */
    private TextPaint unitPaint;

    /**
     * The baseline coordinate of digital number.
     */
    private float valueBaselineY;

    /**
     * The baseline coordinate of decimal number.
     */
    private float decimalBaselineY;

    /**
     * The baseline coordinate of unit text.
     */
    private float unitY;

    /**
     * The gradient effect for progress bar.
     */
    private SweepGradient sweepGradient;

    /**
     * The max number.
     */
    private float maxValue;

    /**
     * A  value, most of the time it is between 0 and maxValue.
     */
    private float value;

    private Paint bitmapPaint;

    private float padding;

    /**
     * The control's circle center.
     */
    private Point point;

    private Context context;

    /**
     * Indicate whether turn on anti-alias.
     */
    private boolean antiAlias;

    /**
     * The time in milliseconds
     */
    private long animTime;

    /**
     * The animator which using ValueAnimator
     */
    private ValueAnimator animator;

    /**
     * The current fraction value in [0f-1f].
     */
    private float animFraction;

    private Typeface typeface;
    private int batteryIconRes;
    private int batteryWidth;
    private int batteryHeight;
    private Bitmap batteryBitmap;
    private float batteryY;

    private boolean drawBatteryIcon;

    /**
     * Only the XML constructor exists, and init expects the attribute set.
     */
    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public long getAnimTime() {
        return animTime;
    }

    public int[] getGradientColors() {
        return gradientColors;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public int getPrecision() {
        return precision;
    }

    /**
     * Gets the unit.
     *
     * @return the unit
     */
    public CharSequence getUnit() {
        return unit;
    }

    /**
     * Gets the value.
     *
     * @return the value
     */
    public float getValue() {
        return value;
    }

    public boolean isAntiAlias() {
        return antiAlias;
    }

    public boolean isDrawBattery() {
        return drawBatteryIcon;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The arc is drawn last, so it sits on top of the text and the battery icon.
        super.onDraw(canvas);
        drawValueText(canvas);
        drawBattery(canvas);
        drawProgress(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // defaultSize (150dp) is handed to ClickUtils.measureSize for both sides.
        int width = ClickUtils.measureSize(widthMeasureSpec, defaultSize);
        int height = ClickUtils.measureSize(heightMeasureSpec, defaultSize);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        Log.d(TAG, "onSizeChanged: w = " + w + "; h = " + h + "; oldw = " + oldw + "; oldh = " + oldh);

        float maxBarWidth = Math.max(progressWidth, backWidth);

        // Computes the biggest rect which contained by the control.
        // The max ring width is the max value of backWidth and progressWidth.
        int diameter = w - getPaddingLeft() - getPaddingRight();
        // The widest stroke is reserved on both sides, truncated to whole pixels. For example, w =
        // 300 with no padding and a 15 stroke gives 300 - 30 = 270. The int division below then
        // gives radius 135, and 271 would also give 135.
        diameter -= ((int) maxBarWidth) << 1;
        int diameterHeight = h - getPaddingTop() - getPaddingBottom();
        diameterHeight -= ((int) maxBarWidth) << 1;
        radius = (Math.min(diameter, diameterHeight)) / 2;

        // The centre is taken from the full size, so padding does not move it.
        point.x = w / 2;
        point.y = h / 2;

        // The rect reaches half a stroke beyond radius, so the stroke centred on it ends at radius
        // + maxBarWidth. For example, 135 + 7.5 = 142.5 for the rect, and the outer stroke edge
        // lands at 150 = w / 2.
        arcRect.set(point.x - radius - maxBarWidth / 2,
                point.y - radius - maxBarWidth / 2,
                point.x + radius + maxBarWidth / 2,
                point.y + radius + maxBarWidth / 2);

        // The battery icon sits above the digits with a 16dp gap.
        batteryY = point.y - getTextHalfHeight(valuePaint) - batteryHeight - DensityUtil.dp2px(context, 16);

        // Grabs the baseline coordinate.
        valueBaselineY = point.y + getTextHalfHeight(valuePaint);
        decimalBaselineY = point.y + getTextHalfHeight(valuePaint);
        unitY = point.y - getTextHeight(valuePaint) / 2 + getTextHeight(unitPaint) - DensityUtil.dp2px(context, 6);

        // The gradient is centred on point, which has just changed.
        updateShader();
        Log.d(TAG, "centY: " + point.y + ",textHeight: " + getTextHeight(valuePaint) + ",UnitPaint" + getTextHeight(unitPaint));

        Log.d(TAG, "onSizeChanged: 控件大小 = (" + w + ", " + h + ")" + "圆心坐标 = " + point.toString() + ";圆半径 = " + radius + ";圆的外接矩形 = " + arcRect.toString());
    }

    /**
     * Sets the animator's duration. The unit is millisecond.
     *
     * @param timeInMillisecond The time in milliseconds.
     */
    public void setAnimTime(long timeInMillisecond) {
        this.animTime = timeInMillisecond;
    }

    private void loadBatteryBitmap() {
        batteryBitmap = BitmapFactory.decodeResource(context.getResources(), batteryIconRes);
        if (batteryBitmap == null) {
            return;
        }
        // w holds the source height and h the source width. createBitmap gets (h, w), so the full
        // image is kept and only scaled.
        int w = batteryBitmap.getHeight();
        int h = batteryBitmap.getWidth();
        batteryHeight = DensityUtil.dp2px(context, 14);
        // Scales the icon to 14dp tall. For example, a 56 px icon with 14dp = 42 px gives a scale
        // of 0.75.
        float scale = (1.0f * batteryHeight) / w;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        batteryBitmap = Bitmap.createBitmap(batteryBitmap, 0, 0, h, w, matrix, true);
        batteryWidth = batteryBitmap.getWidth();
        batteryHeight = batteryBitmap.getHeight();
    }

    public void setDrawBatteryIcon(boolean drawBatteryIcon) {
        this.drawBatteryIcon = drawBatteryIcon;
    }

    /**
     * Sets the gradient colors for indicate the progress.
     * <p/>
     * By default the colors is [0xFF00FF00,0xFFFFFF00,0xFFFF0000]
     * <p/>
     * The values means [0xGreen,0xYellow,0xRed]
     *
     * @param gradientColors The gradient colors to set.
     */
    public void setGradientColors(int[] gradientColors) {
        // SweepGradient needs at least two colours. Until the first onSizeChanged the gradient is
        // centred at (0, 0).
        this.gradientColors = gradientColors;
        updateShader();
    }

    /**
     * Set the max number.
     *
     * @param maxValue The max number.
     */
    public void setMaxValue(float maxValue) {
        // Must be non-zero, since setValue divides by it. It also scales the value shown during
        // the animation.
        this.maxValue = maxValue;
    }

    /**
     * Sets the precision of the digital text (affect decimal)
     *
     * @param precision The precision to set. Note that the precision must be greater than or equal to 0.
     */
    public void setPrecision(int precision) {
        this.precision = precision;
        valueFormat = precisionFormat(precision);
    }

    /**
     * Sets the typeface of CircleProgress
     *
     * @param typeface The typeface to use.
     */
    public void setTextFont(Typeface typeface) {
        this.typeface = typeface;
        if (null == this.typeface) {
            // The field is assigned before this check.
            throw new RuntimeException("please check your font!");
        }
        valuePaint.setTypeface(this.typeface);
        decimalPaint.setTypeface(this.typeface);
        requestLayout();
        invalidate();
    }

    public void setUnit(CharSequence unit) {
        this.unit = unit;
    }

    /**
     * Values above maxValue are clamped; there is no lower clamp. For example, max 100 and value
     * 75 animate the fraction from 0 to 0.75 over animTime.
     */
    public void setValue(float value) {
        value = value > maxValue ? maxValue : value;
        // Every call replays the arc from empty.
        animFraction = 0f;
        animateTo(animFraction, value / maxValue, animTime);
    }

    public void startAnimation() {
        // Runs the arc from its current fraction back to 0 over 1000 ms.
        animateTo(animFraction, 0f, 1000);
    }

    private float getTextHalfHeight(Paint paint) {
        return getTextHeight(paint) / 2.0f;
    }

    public static float getTextHeight(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // This is the part above the baseline minus the descent. For example, ascent -40 and
        // descent 10 give 30.
        return Math.abs(fontMetrics.ascent) - fontMetrics.descent;
    }

    /**
     * Initial method.
     *
     * @param context The current context
     * @param attrs   The attribute.
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        defaultSize = DensityUtil.dp2px(this.context, DEFAULT_SIZE);

        animator = new ValueAnimator();
        arcRect = new RectF();
        point = new Point();

        // Attributes must be read first: the paints use their sizes and colours, and the bitmap
        // needs batteryIconRes.
        readAttributes(attrs);

        initPaints();
        loadBatteryBitmap();
        // Starts the first animation from the attribute value (default 50) before any size is
        // known.
        setValue(value);
    }

    /**
     * Initial the paints for the bitmap, texts, progress and background.
     */
    private void initPaints() {
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(antiAlias);

        // digit text
        valuePaint = new TextPaint();
        valuePaint.setAntiAlias(antiAlias);
        valuePaint.setTextSize(valueSize);
        valuePaint.setColor(valueColor);
        valuePaint.setTypeface(Typeface.DEFAULT_BOLD);
        valuePaint.setTextAlign(Paint.Align.CENTER);

        // decimal text
        decimalPaint = new TextPaint();
        decimalPaint.setAntiAlias(antiAlias);
        decimalPaint.setTextSize(decimalSize);
        decimalPaint.setColor(valueColor);
        decimalPaint.setTypeface(Typeface.DEFAULT_BOLD);
        decimalPaint.setTextAlign(Paint.Align.CENTER);

        // unit text
        unitPaint = new TextPaint();
        unitPaint.setAntiAlias(antiAlias);
        unitPaint.setTextSize(unitSize);
        unitPaint.setColor(unitColor);
        unitPaint.setTextAlign(Paint.Align.LEFT);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(antiAlias);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        backPaint = new Paint();
        backPaint.setAntiAlias(antiAlias);
        backPaint.setColor(backColor);
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(backWidth);
        backPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Loads custom attributes.
     *
     * @param attrs The attribute.
     */
    private void readAttributes(AttributeSet attrs) {
        // The numeric indices must match the attribute order of R.styleable.CircleProgressBar.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);

        antiAlias = typedArray.getBoolean(1, ANTI_ALIAS_DEFAULT);
        batteryIconRes = typedArray.getResourceId(7, -1);

        value = typedArray.getFloat(18, DEFAULT_VALUE);

        maxValue = typedArray.getFloat(10, MAX_VALUE);
        precision = typedArray.getInt(21, 1);
        valueFormat = precisionFormat(precision);

        valueColor = typedArray.getColor(19, Color.WHITE);
        valueSize = typedArray.getDimension(20, DEFAULT_VALUE_TEXT_SIZE);

        decimalSize = typedArray.getDimension(12, 25.0f);

        unit = typedArray.getString(15);
        unitColor = typedArray.getColor(16, Color.BLACK);
        unitSize = typedArray.getDimension(17, DEFAULT_UNIT_SIZE);

        progressWidth = typedArray.getDimension(6, DEFAULT_STROKE_WIDTH);

        startAngle = typedArray.getFloat(11, DEFAULT_START_ANGLE);

        sweepAngle = typedArray.getFloat(13, FULL_ANGLE);

        backColor = typedArray.getColor(8, Color.WHITE);
        backWidth = typedArray.getDimension(9, DEFAULT_STROKE_WIDTH);

        ratio = typedArray.getFloat(14, 0.33f);

        animTime = typedArray.getInt(0, DEFAULT_ANIM_TIME);

        int gradientArcColors = typedArray.getResourceId(5, 0);
        // A single colour is doubled to meet SweepGradient's two-colour minimum. An empty array is
        // read as one colour from the same id.
        if (gradientArcColors != 0) {
            try {
                int[] colorArry = getResources().getIntArray(gradientArcColors);
                if (colorArry.length == 0) {
                    //只有一个颜色值
                    int color = getResources().getColor(gradientArcColors);
                    gradientColors = new int[]{color, color};
                } else if (colorArry.length == 1) {
                    gradientColors = new int[]{colorArry[0], colorArry[0]};
                } else {
                    gradientColors = colorArry;
                }
            } catch (Resources.NotFoundException e) {
                int color = getResources().getColor(gradientArcColors);
                gradientColors = new int[]{color, color};
            }
        }

        // The TypedArray is released only after every value has been read.
        typedArray.recycle();
    }

    /**
     * Draws the digital text, the decimal text and the unit.
     */
    private void drawValueText(Canvas canvas) {

        String value_str = "";
        String decimal_str = "";
        // Anything at or above 100 shows "100" with no decimal part, whatever maxValue is.
        if (value >= 100) {
            value_str = "100";
        } else {
            value_str = String.format(valueFormat, value);
            // Whole numbers are drawn without a decimal part. For example, 42.0 shows "42", and
            // 42.5 with "%.1f" shows "42" and ".5".
            if (value * 10 % 10 == 0) {
                //非精度为1位小数的数据没有小数占位
                value_str = "" + (int) value;
            } else {
                int decimal_pos = -1;
                // String.format uses the default locale, so the separator may be a comma.
                if (value_str.contains(".")) {
                    decimal_pos = value_str.indexOf(".");
                } else if (value_str.contains(",")) {
                    decimal_pos = value_str.indexOf(",");
                }

                Log.d(TAG, "Value: " + value + ",index: " + decimal_pos + "str: " + value_str);

                // A separator at the start or end of the string falls back to the integer part
                // alone.
                if (decimal_pos <= 0 || decimal_pos >= value_str.length() - 1) {
                    //解析错误
                    value_str = "" + (int) value;
                } else {
                    // The decimal part keeps its separator, for example ".5".
                    decimal_str = value_str.substring(decimal_pos, value_str.length());
                    value_str = value_str.substring(0, decimal_pos);
                }
            }
        }

        // draw digital number
        canvas.drawText(value_str, point.x - measureText(decimalPaint, decimal_str) / 2, valueBaselineY, valuePaint);
        if (!TextUtils.isEmpty(decimal_str)) {
            //draw decimal
            canvas.drawText(decimal_str, point.x + measureText(valuePaint, value_str) / 2, decimalBaselineY, decimalPaint);
        }
        //Draw unit.
        if (null != unit) {
            //drawUnit
            canvas.drawText(unit.toString(), point.x + measureText(valuePaint, value_str) / 2 + measureText(decimalPaint, decimal_str) / 2,
                    unitY, unitPaint);
        }
    }

    private void drawBattery(Canvas canvas) {
        if (drawBatteryIcon) {
            // The icon is centred horizontally above the value.
            canvas.drawBitmap(batteryBitmap, point.x - batteryWidth / 2, batteryY, bitmapPaint);
        }
    }

    /**
     * Animating to draw the progress value.
     */
    private void drawProgress(Canvas canvas) {
        canvas.save();
        float currentSweep = animFraction * sweepAngle;
        // Rotating makes angle 0 the start angle. The canvas rotation also turns the gradient, so
        // its first colour sits at the arc start.
        canvas.rotate(startAngle, point.x, point.y);
        // With a 360 sweep and fraction 0.5, progress covers 2..182 and the background runs from
        // 180 through 362.
        canvas.drawArc(arcRect, currentSweep, sweepAngle - currentSweep + 2, false, backPaint);
        canvas.drawArc(arcRect, 2, currentSweep, false, progressPaint);
        canvas.restore();
    }

    /**
     * Computes the measureText of {@code textPaint} with given {@code text}.
     */
    public static float measureText(Paint paint, String text) {
        return paint.measureText(text, 0, text.length());
    }

    /**
     * Gets the format string.
     */
    public static String precisionFormat(int precision) {
        // For example, precision 2 gives "%.2f".
        return "%." + precision + "f";
    }

    private void animateTo(float before, float after, long duration) {
        animator.cancel();
        animator = ValueAnimator.ofFloat(before, after);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animFraction = (float) animation.getAnimatedValue();
                // The displayed value follows the animation, not the raw setValue argument.
                value = animFraction * maxValue;
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * Updates the shader when dimension changed.
     */
    private void updateShader() {
        // Null positions spread the colours evenly around the centre.
        sweepGradient = new SweepGradient(point.x, point.y, gradientColors, null);
        progressPaint.setShader(sweepGradient);
    }
}
