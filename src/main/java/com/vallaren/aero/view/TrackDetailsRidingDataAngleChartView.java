/*
 * Shows two riding angles, taken by setAngles() as left and right, both as text values and as a
 * gauge drawn behind an inflated layout. initViews() inflates the layout into this FrameLayout,
 * keeps the value views and builds the three paints; setAngles() stores the angles, writes them
 * with a unit symbol and requests a redraw. On the first layout, onLayout() records the content
 * width and moves the second label and value to the horizontal midpoint. onDraw() then uses that
 * width for three slanted divider lines and calls drawAngleIndicators(), which draws a fixed
 * two-part arc plus an outlined needle for each positive angle.
 */
package com.vallaren.aero.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vallaren.cloud.R;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.cloud.utils.UnitUtils;
import com.vallaren.utils.DensityUtil;

import font.FontUtils;

public class TrackDetailsRidingDataAngleChartView extends FrameLayout {
    private Paint dividerPaint, arcPaint, needlePaint;

    private TextView ridingData2Label, ridingData1Value, ridingData2Value;
    private int contentWidth = 0;
    /**
     * Field initializers run after the super constructor, so getContext() is already available
     * here.
     */
    private int padding = DensityUtil.dp2px(getContext(), 8);
    /**
     * Degrees from the top of the gauge; the gauge draws nothing for 0 or below and draws anything
     * over 45 as 45.
     */
    private int leftAngle, rightAngle;

    public TrackDetailsRidingDataAngleChartView(Context context) {
        super(context);
        initViews();
    }

    public TrackDetailsRidingDataAngleChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TrackDetailsRidingDataAngleChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    /**
     * Created once on the first draw from getWidth() and then reused; outer and inner are the base
     * rect grown and shrunk by the needle stroke width.
     */
    private RectF arcRect = null, outerArcRect = null, innerArcRect = null;
    private Path arcPath = new Path();

    private void drawAngleIndicators(Canvas canvas) {
        if (arcRect == null) {
            float  arcWidth        = needlePaint.getStrokeWidth();
            int widthOffset = DensityUtil.dp2px(getContext(), 40);
            int topOffset = DensityUtil.dp2px(getContext(), 45);
            // Square of side getWidth() + 2×40dp that starts 45dp from the top, so the arc is a
            // true circle centred at getWidth()/2 and wider than the view, and only its upper part
            // is visible.
            arcRect = new RectF(-widthOffset, topOffset, getWidth() + widthOffset, getWidth() + topOffset + widthOffset*2);

            outerArcRect = new RectF(arcRect.left - arcWidth, arcRect.top - arcWidth, arcRect.right + arcWidth, arcRect.bottom + arcWidth);
            innerArcRect = new RectF(arcRect.left + arcWidth, arcRect.top + arcWidth, arcRect.right - arcWidth, arcRect.bottom - arcWidth);
        }
        // Canvas angles run clockwise from 3 o'clock, so -90 is the top: this call draws 45° to
        // the left of -92 and the next draws 45° to the right of -88, leaving a 4° gap at the top.
        canvas.drawArc(arcRect, -92, -45, false, arcPaint);
        canvas.drawArc(arcRect,-88 , 45, false, arcPaint);

        // Radii of the base, inner and outer circles, used to place the end-cap points on each
        // one.
        float lRadius = (arcRect.right - arcRect.left) / 2f;
        float lRadiusInnerArc = (innerArcRect.right - innerArcRect.left) / 2f;
        float lRadiusOuterArc = (outerArcRect.right - outerArcRect.left) / 2f;

        float  arcWidth        = needlePaint.getStrokeWidth();
        // Shared horizontal centre of all three circles.
        float lWidth = getWidth() / 2;
        if (leftAngle > 0) {
            // Example: leftAngle 60 becomes 45, so the needle runs from about -92° to -137°.
            float lAngle = leftAngle > 45 ? 45 : leftAngle;

            // The needle's outer and inner edges run counterclockwise along the left side for
            // lAngle degrees.
            canvas.drawArc(outerArcRect, -92.1f, -lAngle + 0.1f, false, needlePaint);
            canvas.drawArc(innerArcRect, -92.05f,-lAngle + 0.05f, false, needlePaint);
            // A point a degrees left of the top on a circle of radius r is (cx − sin a·r, top + r
            // − cos a·r); this start cap uses a = 2°, which matches the -92° start.
            double lA = 2 * Math.PI / 180;
            float lX0 = lWidth - (float) Math.sin(lA) * lRadius;
            float lY0 = arcRect.top + lRadius - (float) Math.cos(lA) * lRadius;

            float lX1 = lWidth - (float) Math.sin(lA) * lRadiusOuterArc;
            float lY1 = outerArcRect.top + lRadiusOuterArc - (float) Math.cos(lA) * lRadiusOuterArc;

            float lX2 = lWidth - (float) Math.sin(lA) * lRadiusInnerArc;
            float lY2 = innerArcRect.top + lRadiusInnerArc - (float) Math.cos(lA) * lRadiusInnerArc;
            arcPath.reset();
            arcPath.moveTo(lX1 - arcWidth / 3f, lY1);
            // A quadratic curve from the outer edge to the inner edge, bowed through the base
            // radius, closes the needle's start end.
            arcPath.quadTo(lX0 + arcWidth, lY0, lX2 - arcWidth / 3f, lY2);
            canvas.drawPath(arcPath, needlePaint);

            // The end cap sits at lAngle + 2 degrees from the top, which is where the sweep ending
            // at -92 − lAngle stops.
            double lAngle1 = (lAngle + 2) * (Math.PI / 180);
            lX0 = lWidth - (float) Math.sin(lAngle1) * lRadius;
            lY0 = arcRect.top + lRadius - (float) Math.cos(lAngle1) * lRadius;

            lX1 = lWidth - (float) Math.sin(lAngle1) * lRadiusOuterArc;
            lY1 = outerArcRect.top + lRadiusOuterArc - (float) Math.cos(lAngle1) * lRadiusOuterArc;
            lX2 = lWidth - (float) Math.sin(lAngle1) * lRadiusInnerArc;
            lY2 = innerArcRect.top + lRadiusInnerArc - (float) Math.cos(lAngle1) * lRadiusInnerArc;
            arcPath.reset();
            arcPath.moveTo(lX1 + arcWidth / 3f, lY1 - arcWidth / 3f);
            arcPath.quadTo(lX0 - arcWidth, lY0 + arcWidth / 2f, lX2 + arcWidth / 3f, lY2);
            canvas.drawPath(arcPath, needlePaint);
        }

        // Mirror of the left needle: x uses + sin, and the arcs sweep clockwise from about -88°.
        if (rightAngle > 0) {
            float lAngle = rightAngle > 45 ? 45 : rightAngle;
             canvas.drawArc(outerArcRect, -87.9f, lAngle - 0.1f, false, needlePaint);
            canvas.drawArc(innerArcRect, -87.95f,lAngle - 0.05f, false, needlePaint);

            // On this side the far end cap is drawn first and the start cap at 2° comes after it.
            double lAngle1 = (lAngle + 2) * (Math.PI / 180);
            float lX0 = lWidth + (float) Math.sin(lAngle1) * lRadius;
            float  lY0  = arcRect.top + lRadius - (float) Math.cos(lAngle1) * lRadius;
            float lX1 = lWidth + (float) Math.sin(lAngle1) * lRadiusOuterArc;
            float lY1 = outerArcRect.top + lRadiusOuterArc - (float) Math.cos(lAngle1) * lRadiusOuterArc;
            float lX2 = lWidth + (float) Math.sin(lAngle1) * lRadiusInnerArc;
            float lY2 = innerArcRect.top + lRadiusInnerArc - (float) Math.cos(lAngle1) * lRadiusInnerArc;
            arcPath.reset();
            arcPath.moveTo(lX1 - arcWidth / 3f, lY1 - arcWidth / 3f);
            arcPath.quadTo(lX0 + arcWidth, lY0 + arcWidth / 2f, lX2 - arcWidth / 3f, lY2);
            canvas.drawPath(arcPath, needlePaint);

            double lA = 2 * Math.PI / 180;
            lX0 = lWidth + (float) Math.sin(lA) * lRadius;
            lY0 = arcRect.top + lRadius - (float) Math.cos(lA) * lRadius;

            lX1 = lWidth + (float) Math.sin(lA) * lRadiusOuterArc;
            lY1 = outerArcRect.top + lRadiusOuterArc - (float) Math.cos(lA) * lRadiusOuterArc;

            lX2 = lWidth + (float) Math.sin(lA) * lRadiusInnerArc;
            lY2 = innerArcRect.top + lRadiusInnerArc - (float) Math.cos(lA) * lRadiusInnerArc;
            arcPath.reset();
            arcPath.moveTo(lX1 + arcWidth / 3f, lY1);
            arcPath.quadTo(lX0 - arcWidth, lY0, lX2 + arcWidth / 3f, lY2);
            canvas.drawPath(arcPath, needlePaint);
        }
    }


    private void initViews() {
        // A ViewGroup skips onDraw by default; clearing this flag lets the dividers and gauge be
        // painted.
        setWillNotDraw(false);
        // Inflating with this view as parent makes the layout's views children of this
        // FrameLayout, and rootView is this view.
        View rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.aero_riding_data_track_details_riding_data_angle_chartview, this);

        Typeface lTf = FontUtils.getTypeface(getContext());
        TextView ridingDataTitleTv = rootView.findViewById(R.id.ridingDataTitleTv);
        TextView ridingData1Label = rootView.findViewById(R.id.ridingData1Tv);
        ridingData1Value = rootView.findViewById(R.id.ridingData1ValueTv);
        ridingData2Label = rootView.findViewById(R.id.ridingData2Tv);
        ridingData2Value = rootView.findViewById(R.id.ridingData2ValueTv);
        ridingData1Value.setTypeface(lTf);
        ridingData2Value.setTypeface(lTf);

        // One colour shared by the base arc and by every label and value.
        int lColor = Color.parseColor("#FF03E1E3");
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setColor(DisplayViewUtils.getColorCompat(getContext(), R.color.color_2E363E));
        dividerPaint.setStrokeWidth(DensityUtil.dp2px(getContext(), 1));

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(lColor);
        arcPaint.setStrokeWidth(DensityUtil.dp2px(getContext(), 4));

        needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        needlePaint.setStyle(Paint.Style.STROKE);
        needlePaint.setColor(Color.WHITE);
        needlePaint.setStrokeWidth(DensityUtil.dp2px(getContext(), 3));

        ridingDataTitleTv.setText(R.string.N_152_C_32);
        ridingData1Label.setText(R.string.N_153_C_12);
        ridingData2Label.setText(R.string.N_154_C_12);
        ridingData1Label.setTextColor(lColor);
        ridingData1Value.setTextColor(lColor);
        ridingData2Label.setTextColor(lColor);
        ridingData2Value.setTextColor(lColor);
    }


    /**
     * The texts show the values exactly as given, while the gauge hides values of 0 or below and
     * caps values at 45.
     */
    public void setAngles(int leftAngle, int rightAngle) {
        this.leftAngle = leftAngle;
        this.rightAngle = rightAngle;
        ridingData1Value.setText(leftAngle + UnitUtils.getMetricSymbol("dipAngle"));
        ridingData2Value.setText(rightAngle + UnitUtils.getMetricSymbol("dipAngle"));
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int topOffset = DensityUtil.dp2px(getContext(), 38);
        int height = DensityUtil.dp2px(getContext(), 80);
        int lineWidth = DensityUtil.dp2px(getContext(), 0.5f);
        // Centre of the content area; contentWidth stays 0 until the first layout sets it.
        int   lMX = this.padding + contentWidth / 2;
        // The ±lineWidth offsets tilt the centre divider slightly across its 80dp height.
        canvas.drawLine(lMX - lineWidth, topOffset, lMX + lineWidth, topOffset + height, dividerPaint);

        // A sixteenth of the content width sets the slant of the quarter dividers; with
        // contentWidth 320, lQ is 20, so the left line runs from padding+60 at the top to
        // padding+100 at the bottom.
        int lQ = (int) (contentWidth / 4f / 4f);
        canvas.drawLine(this.padding + contentWidth / 4 - lQ - lineWidth, topOffset, this.padding + contentWidth / 4 + lQ + lineWidth, topOffset + height, dividerPaint);

        // Mirrored slant: in the same example this line runs from padding+260 down to padding+220,
        // so both quarter lines lean toward the centre.
        canvas.drawLine(this.padding + contentWidth / 4 * 3 + lQ - lineWidth, topOffset, this.padding + contentWidth / 4 * 3 - lQ + lineWidth, topOffset + height, dividerPaint);

        drawAngleIndicators(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs only on the first layout; later layouts keep that width, so a resize does not move
        // the margins or the dividers.
        if (contentWidth == 0) {
            contentWidth = right - left;

            ((MarginLayoutParams) ridingData2Label.getLayoutParams()).leftMargin = (right - left) / 2;
            ((MarginLayoutParams) ridingData2Value.getLayoutParams()).leftMargin = (right - left) / 2;
            // The margins above use the full width, and padding is removed from both sides only
            // for the content width that onDraw uses.
            contentWidth -= this.padding * 2;
        }
    }
}
