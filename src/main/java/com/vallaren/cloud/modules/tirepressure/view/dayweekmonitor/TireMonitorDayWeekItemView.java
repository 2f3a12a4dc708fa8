/*
 * Draws one column of the day/week chart: a rounded bar from the period's minimum to maximum
 * pressure, two line segments from the bar's centre to the view's edges, and a gradient backdrop
 * when selected. setAxis must precede setData, which converts pressures with the unit, maps them
 * to y with the axis, recomputes the bar and line points and schedules a redraw. Coordinates
 * assume the view is itemWidth wide and height tall, both computed here rather than measured.
 */
package com.vallaren.cloud.modules.tirepressure.view.dayweekmonitor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.vallaren.cloud.modules.tirepressure.bean.TirePressureStatisticsBean;
import com.vallaren.cloud.modules.tirepressure.data.TirePressureDataUtil;
import com.vallaren.utils.DensityUtil;

/**
 * 胎压监控 天、周 每页的每一条bar
 *
 */
public class TireMonitorDayWeekItemView extends View {
    private static final String TAG = "TireDayMonitorLineView";

    private Paint barPaint;
    private RectF barRect;
    //柱子圆圈半径
    private int cornerRadiusX;
    private int cornerRadiusY;

    private int barWidth;
    private float barLeft;//最左边的坐标

    private Paint linePaint;
    private Paint fillPaint;
    private float centerX;
    private float leftX;
    private float rightX;
    private float centerY;
    private float leftY;
    private float rightY;
    private int itemWidth;


    private final int initialHeight = 100;
    /**
     * Fixed at 100dp in pixels and used for all y mapping, independent of the measured height.
     */
    private  int height;    // view高度
    private LinearGradient fillGradient;
    private boolean selected;
    private Rect selectRect;

    private int gradientHeight = 0;

    /**
     * False when the current bean's max or min is invalid; the bar is then neither rebuilt nor
     * drawn, while the lines still are.
     */
    private boolean hasData = true;//是否有数据

    // 当前柱子的压力最大值
    private float maxPressure = -1;
    // 当前柱子的压力最小值
    private float minPressure = -1;
    // 压力轴线最大值
    private float axisMax = 4;
    // 压力轴线最小值
    private float axisMin = 0;

    //最小柱子的最小长度
    private int minBarHeight;

    //显示数据的单位
    private String unit = "bar";

    //显示左右两边的线
    private boolean showLeftLine = true;
    private boolean showRightLine = true;

    private void updateBarRect(){
        if(!hasData){
            return;
        }
        // A larger pressure gives a smaller y, so topY comes from the maximum and bottomY from the
        // minimum.
        float topY = valueToY(maxPressure);
        float bottomY = valueToY(minPressure);
        float barHeight = bottomY - topY;
        // Three cases, with for example barWidth 42px and minBarHeight 15px: a 100px bar becomes a
        // pill with radius 21; an 8px bar becomes 14px centred on the midpoint, as minBarHeight /
        // 2 is integer division giving 7; a 30px bar keeps its length with radius 15.
        if(Math.abs(barHeight) > barWidth){//连续的两个中间没有空的，正常显示
            cornerRadiusX = barWidth / 2;
            cornerRadiusY = cornerRadiusX;
            barRect = new RectF(barLeft,topY,barLeft+barWidth,bottomY);
        }else{
            if(Math.abs(barHeight) < minBarHeight){
                //如果两个坐标点之间的距离小于最小的柱子高度，则将柱子上下值往里缩
                cornerRadiusX = minBarHeight / 2;
                cornerRadiusY = cornerRadiusX;
                float halfY =  (topY + bottomY) / 2;
                barRect = new RectF(barLeft,halfY-minBarHeight/2,barLeft+barWidth,halfY+minBarHeight/2);
            }else{

                cornerRadiusX =(int)( Math.abs(topY - bottomY)/ 2);
                cornerRadiusY = cornerRadiusX;
                barRect = new RectF(barLeft,topY,barLeft+barWidth,bottomY);
            }

        }

    }

    private void initPaints(){
        //画柱子
        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        int colorStart = 0xFF5EF9DE;
        int colorEnd = 0xFF30F1BB;
        int startOffset = 0;
        int endOffset = gradientHeight;
        LinearGradient linearGradient = new LinearGradient(0, startOffset, 0, endOffset, colorStart, colorEnd, Shader.TileMode.CLAMP);
        barPaint.setShader(linearGradient);



        //画中心的线
        linePaint = new Paint();
        linePaint.setAntiAlias(true);// 抗锯齿
        linePaint.setStrokeWidth(5);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeCap(Paint.Cap.SQUARE);
        int lineColor = 0xFF5EF9DE;
        linePaint.setColor(lineColor);



        //画选中的背景
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);// 抗锯齿
        fillPaint.setStyle(Paint.Style.FILL);
        int fillColorStart = 0x00546576;
        int fillColorEnd = 0xFF546576;
        // Built after the constructor sets height; runs from fully transparent at the top to
        // opaque at the view's bottom.
        fillGradient = new LinearGradient(0, 0, 0, height, fillColorStart, fillColorEnd, Shader.TileMode.CLAMP);
        fillPaint.setShader(fillGradient);

    }

    private void updateLeftLine(float value0,float value1){
        // Averaging both columns' max and min y gives the midpoint of the two centres, so
        // neighbours sharing an axis meet at one height; a centre at 100 (max 80, min 120) beside
        // max 40 and min 80 gives (40 + 80 + 80 + 120) / 4 = 80.
        this.leftY = (valueToY(value0) + valueToY(value1) + valueToY(maxPressure) + valueToY(minPressure) ) / 4;
    }

    private void updateRightLine(float value0,float value1){
        this.rightY = (valueToY(value0) + valueToY(value1) + valueToY(maxPressure)  + valueToY(minPressure)) / 4;
    }

    public void setData(TirePressureStatisticsBean cur,TirePressureStatisticsBean left,TirePressureStatisticsBean right){
        if(TirePressureDataUtil.isInvalidPressure(cur.getMaxTirePressure()) || TirePressureDataUtil.isInvalidPressure(cur.getMinTirePressure())){
            // Both values go to the axis midpoint, so the joining lines pass through mid-height in
            // a column with no bar.
            hasData = false;
            this.minPressure = this.maxPressure = axisMax / 2 + axisMin / 2;
        }else{
            hasData = true;
            // Converted to the display unit so they match the axis that setAxis gave in that unit.
            this.maxPressure = TirePressureDataUtil.convertPressure(cur.getMaxTirePressure(),unit);
            this.minPressure = TirePressureDataUtil.convertPressure(cur.getMinTirePressure(),unit);
        }


        //中间的y坐标
        centerY = (valueToY(this.maxPressure) + valueToY(this.minPressure)) / 2;
        if(left != null){
            // The neighbour's max and min are both checked for validity, as for the current column.
            if(TirePressureDataUtil.isInvalidPressure(left.getMaxTirePressure()) || TirePressureDataUtil.isInvalidPressure(left.getMinTirePressure())){
                updateLeftLine(axisMax / 2 + axisMin / 2 ,axisMax / 2 + axisMin / 2);
            }else {
                updateLeftLine(TirePressureDataUtil.convertPressure(left.getMaxTirePressure(),unit) ,TirePressureDataUtil.convertPressure(left.getMinTirePressure(),unit));
            }
        }else{
            // A missing or invalid neighbour counts as a flat value at the axis midpoint, the same
            // point this column uses when its own data is invalid.
            updateLeftLine(axisMax / 2 + axisMin / 2, axisMax / 2 + axisMin / 2);
        }
        if(right != null){
            if(TirePressureDataUtil.isInvalidPressure(right.getMaxTirePressure()) || TirePressureDataUtil.isInvalidPressure(right.getMinTirePressure())){
                updateRightLine(axisMax / 2 + axisMin / 2 , axisMax / 2 + axisMin / 2);
            }else {
                updateRightLine(TirePressureDataUtil.convertPressure(right.getMaxTirePressure(),unit) , TirePressureDataUtil.convertPressure(right.getMinTirePressure(),unit));
            }
        }else{
            updateRightLine(axisMax / 2 + axisMin / 2, axisMax / 2 + axisMin / 2);
        }

        updateBarRect();
        postInvalidate();//刷新
    }

    /**
     * Takes effect only on the next setData; nothing is recomputed or redrawn here.
     */
    public void setAxis(float max,float min,String unit){
        this.axisMax = max;
        this.axisMin = min;
        this.unit = unit;
    }

    public TireMonitorDayWeekItemView(Context context) {
        this(context, null);
    }


    public TireMonitorDayWeekItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        height = DensityUtil.dp2px(context, initialHeight);
        int displayWidth = DensityUtil.getDisplayWidth(context);
        int sidePadding = DensityUtil.dp2px(context, 78);
        int allLeftPadding = DensityUtil.dp2px(context, 13);
        barLeft = allLeftPadding;
        // Same formula as the adapter's item width, so drawing matches the size each item is
        // given; the bar takes this width minus 13dp on each side.
        itemWidth = (displayWidth- sidePadding)/7;
        barWidth = itemWidth - allLeftPadding * 2;
        minBarHeight = DensityUtil.dp2px(context,5);

        //bar所在的中心点
        this.centerX = itemWidth / 2f;
        leftX = 0;
        rightX = itemWidth;
        // 选中UI
        selectRect = new Rect(0, 0, itemWidth, height);

        initPaints();


    }

    //压力值转换为y值坐标
    private float valueToY(float value){
        // Maps axisMin to height and axisMax to 0 linearly, clamping y above the top to 0 but not
        // below the bottom; with height 300px and axis 0 to 4, a value of 2.5 gives 300 - 300 *
        // 2.5 / 4 = 112.5.
        float y = (float) (height - (height * (value - axisMin) / (axisMax - axisMin))) ;
        if(y < 0){
            return 0;
        }else{
            return y;
        }
    }

    public void setShowLeftLine(boolean show){
        this.showLeftLine = show;
    }

    public void setShowRightLine(boolean show){
        this.showRightLine = show;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Drawing order puts the backdrop under the lines and, when there is data, the bar over
        // them, hiding the lines' ends at the centre.
        if(selected){
            canvas.drawRect(selectRect, fillPaint);
        }
        if(this.showLeftLine){
            canvas.drawLine(this.centerX,this.centerY,this.leftX,this.leftY,this.linePaint);
        }
        if(this.showRightLine){
            canvas.drawLine(this.centerX,this.centerY,this.rightX,this.rightY,this.linePaint);
        }
        if(hasData){
            canvas.drawRoundRect(barRect,this.cornerRadiusX,this.cornerRadiusY,barPaint);
        }

    }

    public void setViewSelected(boolean selected){
        this.selected = selected;
        postInvalidate();
    }
}
