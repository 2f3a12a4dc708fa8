/*
 * Draws a vertical A-Z letter index and turns vertical touches into letter selections. onMeasure
 * fixes each letter's slot height, and onDraw centres the column and records its top offset.
 * dispatchTouchEvent maps a touch's y back to a slot index with those same two values, highlights
 * the letter, notifies the listener and shows the letter in an optional hint view until the finger
 * lifts.
 */
package com.vallaren.cloud.launch.countrycode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.vallaren.cloud.R;

/**
 * 侧边栏
 *
 */
public class SideBar extends View {
    private static final String TAG = SideBar.class.getSimpleName();
    //触摸事件
    private OnTouchingLetterChangedListener touchingLetterListener;
    //选中index
    private int touchedIndex = -1;

    /**
     * Optional; when set, it shows the touched letter and is hidden on release.
     */
    private TextView hintView;

    private Paint paint;
    public static String[] LETTERS = {"A", "B", "C", "D", "E","F", "G", "H", "I", "J", "K" ,"L", "M", "N", "O", "P", "Q", "R", "S", "T", "U","V","W","X","Y","Z"};

    private int viewHeight;
    private int viewWidth;

    private float letterHeight;
    /**
     * Set in onDraw and read in dispatchTouchEvent, so touches map to the right letters only after
     * the view has been drawn.
     */
    private float topOffset;

    /**
     * 设置字母触摸视图，用于作为悬浮提示
     *
     * @param textView
     */
    public void setTextView(TextView textView) {
        hintView = textView;
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context) {
        this(context, null);
    }

    public void initPaint() {
        paint = new Paint();
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setAntiAlias(true);
        // Paint text size is in pixels, so letters are 22px regardless of screen density.
        float textSize = 22;
        paint.setTextSize(textSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);

        // Computed only while still zero or less, so the first measure with a nonzero height fixes
        // it; e.g. a 1040px view gives 1040/26*0.8 = 32px per letter, and onDraw then gets
        // topOffset (1040-832)/2 = 104.
        if (letterHeight <= 0) {
            /**将每个字母所占的高度设置为总视图的80/100 ,增加触摸弹性区域，上下为边距*/
            letterHeight = viewHeight * 1.0f/LETTERS.length * 0.8f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        /** 字母框上下各空10分之一 */
        topOffset = (viewHeight - (LETTERS.length * letterHeight))  / 2;

        for (int i = 0; i < LETTERS.length; i++) {
            //选中的状态
            if (i == touchedIndex) {
                paint.setColor(Color.BLUE);
                paint.setFakeBoldText(true);
            } else {
                paint.setColor(getContext().getResources().getColor(R.color.color_418cfb));
                paint.setFakeBoldText(false);
            }

            float xPos = viewWidth / 2 - paint.measureText(LETTERS[i]) / 2;
            // The baseline sits at the bottom of slot i; with the numbers above, "A" is drawn at
            // 32+104 = 136.
            float yPos = letterHeight * i + letterHeight + topOffset;
            canvas.drawText(LETTERS[i],xPos,yPos,paint);

        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //touch事件完毕之后需要重置背景，设置按下背景，通过判断按下点Y坐标与字母总高度进行判断
        final int action = event.getAction();
        final float currentY = event.getY();
        final int lastTouchedIndex = touchedIndex;
        //触摸区域或百分比 X  = 点Y / （每个字母所占的高度）
        final int newTouchedIndex = (int) ((currentY - topOffset) / letterHeight);
        switch (action) {
            // Lifting the finger or a cancel clears the selection and hides the hint; other
            // actions only track the letter.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.WHITE);
                touchedIndex = -1;
                invalidate();
                if (hintView != null) {
                    hintView.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                /**添加判断，如果触摸坐标有超出字母表范围的坐标值变化*/
                if (lastTouchedIndex != newTouchedIndex) {
							// Only changes to an in-range index fire the listener, so moving
							// within one letter sends a single callback.
							if (newTouchedIndex >= 0 && newTouchedIndex < LETTERS.length) { 
								if (touchingLetterListener != null) {
									touchingLetterListener.onTouchingLetterChanged(LETTERS[newTouchedIndex]); 
								}
								if (hintView != null) {
									hintView.setText(LETTERS[newTouchedIndex]); 
									if (hintView.getVisibility() == View.INVISIBLE) {
										hintView.setVisibility(View.VISIBLE);
									}
								}
								touchedIndex = newTouchedIndex;
								invalidate();
							}
						}
						break;
		}
		// Every event is consumed, so the view keeps receiving the whole gesture.
		return true;
	}

	/**
	* 
	* 定义接口，当触摸点变化时用作修改回调
	* 
	*/
	public interface OnTouchingLetterChangedListener {

		public void onTouchingLetterChanged(String s);

	}

	/**
	* 
	* 设置接口回调值
	* 
	* @param onTouchingLetterChangedListener
	* 
	*/
	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		this.touchingLetterListener = onTouchingLetterChangedListener;

	}

}
