/*
 * Vertical A–Z index strip. onMeasure sizes one letter slot, onDraw centres the letters vertically
 * and stores the top offset, and dispatchTouchEvent maps a touch's y to a slot using that offset.
 * When the touch moves onto a new slot, it notifies the listener and shows the letter in an
 * optional TextView. On release it clears the highlight and hides that TextView. Touch mapping
 * depends on the offsetY computed in the last onDraw.
 */
package com.vallaren.cloud.common.countrycode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.utils.DensityUtil;

public class SideBar extends View {

    private static final String TAG = SideBar.class.getSimpleName();

    /**
     * The slot count, slot height and index range all come from LETTERS.length.
     */
    public static String[] LETTERS = {
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"
    };
    private Paint paint;
    private int selectedIndex = -1;
    private OnTouchingLetterChangedListener listener;
    private TextView textDialog;

    private int width;
    private int height;

    private float offsetY;
    private float letterHeight;


    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        paint = new Paint();
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setAntiAlias(true);
        // Text size is 11dp converted to pixels for the current screen density.
        paint.setTextSize(DensityUtil.dp2px(getContext(), 11.0f));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldIndex = selectedIndex;
        // Example: height 1000 gives letterHeight ≈ 30.77 and offsetY 100, so y = 150 gives
        // (150−100)/30.77 ≈ 1.6, which truncates to 1 ("B"). The cast truncates toward zero, so a
        // y just above the first slot, such as 90 (−0.33), also maps to 0 ("A").
        final int newIndex = (int) ((y - offsetY) / letterHeight);
        switch (action) {
            case MotionEvent.ACTION_UP:
                // Release clears the highlight. Every other action, including down and move, goes
                // to the default branch.
                selectedIndex = -1;
                invalidate();
                if (textDialog != null) {
                    textDialog.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // The listener fires only when the slot changes and is in range. A touch past
                // either end keeps the previous selection.
                if (oldIndex != newIndex) {
                    if (newIndex >= 0 && newIndex < LETTERS.length) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(LETTERS[newIndex]);
                        }
                        if (textDialog != null) {
                            textDialog.setText(LETTERS[newIndex]);
                            if (textDialog.getVisibility() == View.INVISIBLE) {
                                textDialog.setVisibility(View.VISIBLE);
                            }
                        }
                        selectedIndex = newIndex;
                        invalidate();
                    }
                }
                break;
        }
        // Returning true consumes every event, so the strip keeps receiving the rest of the
        // gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The offset centres the block of letters in the view's height: (1000 − 26×30.77)/2 = 100
        // in the example above.
        offsetY = (height - LETTERS.length * letterHeight) / 2;
        for (int i = 0; i < LETTERS.length; i++) {
            if (i == selectedIndex) {
                paint.setColor(0xff0000ff);
                paint.setFakeBoldText(true);
            } else {
                paint.setColor(getContext().getResources().getColor(R.color.color_426bf2));
                paint.setFakeBoldText(false);
            }
            float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
            // Letter i's baseline sits at the bottom of its slot, offsetY + (i+1)×letterHeight. In
            // the example, "A" sits at ≈130.77.
            float yPos = letterHeight + (i) * letterHeight + offsetY;
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        // letterHeight is computed only once a measure yields a positive height. Later size
        // changes keep the first value. The slot height is 80% of an even split, which leaves the
        // 20% margin that offsetY centres.
        if (letterHeight <= 0) {
            letterHeight = (height * 1.0f / LETTERS.length) * 0.8f;
        }
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener l) {
        listener = l;
    }

    public void setTextView(TextView textView) {
        this.textDialog = textView;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

}
