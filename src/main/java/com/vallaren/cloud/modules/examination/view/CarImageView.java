/*
 * Car image layer that turns a tap into one of six hot-spot indices and reports it to an
 * OnCarClickListener. The hot spots are centres on a 644x360 original image. On the first touch,
 * the view's measured size is turned into scaleX and scaleY, which move each centre and size each
 * hit box. On ACTION_UP, the lift point is tested against the six boxes in order and the first hit
 * is reported. Every touch event is consumed.
 */
package com.vallaren.cloud.modules.examination.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import log.Logger2;

/**
 * <p class="note">车辆图层</p>
 */
public class CarImageView extends AppCompatImageView {
    private static final String TAG = "CarImageView";
    /**
     * -1 marks the scale as not yet measured; onTouchEvent fills both values on the first touch
     * and then keeps them, so later size changes are not picked up.
     */
    protected float scaleX = -1;
    protected float scaleY = -1;
    protected int touchState = 0;

    //预留区域
    protected static int hitHalfWidth = 35;
    /**
     * Half the width or height of a hit box in view pixels; a tap counts only when it falls
     * strictly inside centre ± this value.
     */
    protected static int hitHalfHeight = 35;
    // 未缩放的预留区域（原图尺寸）
    private static final int BASE_HIT_HALF_WIDTH = 35;
    private static final int BASE_HIT_HALF_HEIGHT = 35;
    // 按钮中心坐标（原图 644x360）
    protected final static int BUTTON1_Y = 196;
    /**
     * Button centres in original-image pixels, multiplied by the matching scale before testing;
     * for example, button 1 at (178,196) on a 1288x720 view (scale 2) becomes (356,392).
     */
    protected final static int BUTTON1_X = 178;
    protected final static int BUTTON2_Y = 196;
    protected final static int BUTTON2_X = 250;
    protected final static int BUTTON3_Y = 120;
    protected final static int BUTTON3_X = 422;
    protected final static int BUTTON4_Y = 282;
    protected final static int BUTTON4_X = 158;
    protected final static int BUTTON5_Y = 282;
    protected final static int BUTTON5_X = 330;
    protected final static int BUTTON6_Y = 282;
    protected final static int BUTTON6_X = 482;

    /**
     * Null until setCarOnClickListener is called; every hit checks for null, so taps without a
     * listener are only logged.
     */
    protected OnCarClickListener carOnClickListener;
    public interface OnCarClickListener
    {
        void onCarClick(int index);
    }
    public OnCarClickListener getCarOnClickListener() {
        return carOnClickListener;
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scaleX == -1) {
            // Maps the 644x360 original onto the measured size; a 966-pixel-wide view gives scaleX
            // 1.5. If the view is not measured yet, this yields 0 and every box collapses.
            scaleX = getMeasuredWidth() / 644f;
            scaleY = getMeasuredHeight() / 360f;
            Logger2.info(TAG, "marginScale=" + scaleX + "=marginScaley=" + scaleY);
        }
        // These half sizes are static, so they are shared by every instance. They are set from
        // the unscaled base sizes with this instance's scale on every touch.
        hitHalfWidth = (int) (BASE_HIT_HALF_WIDTH * scaleX);
        hitHalfHeight = (int) (BASE_HIT_HALF_HEIGHT * scaleY);
        {

            // Only the lift is tested, so a press that slides off and lifts over another button
            // reports that other button.
            if(ev.getAction()==MotionEvent.ACTION_UP)
            {
                float x = ev.getX();
                float y = ev.getY();
                Logger2.info(TAG,"getMeasuredWidth="+getMeasuredWidth()+"="+"marginScale="+scaleX);
                // The logged bounds are those of button 6, at (482,282).
                Logger2.info(TAG, "x=" + x + "=y=" + y + "=x左=" + (scaleX * 482 - hitHalfWidth) + "=x右=" + (scaleX * 482 + hitHalfWidth) + "=y上=" + (scaleY * 282 - hitHalfHeight) + "=y下=" + (scaleY * 282 + hitHalfHeight));
                // The branches are tested in order and the first match wins. Buttons 1–6 report
                // indices 1, 3, 5, 2, 4, 6, so the top-row buttons give odd indices and the
                // bottom-row buttons give even ones.
                if (x > scaleX * BUTTON1_X - hitHalfWidth && x < scaleX * BUTTON1_X + hitHalfWidth && y > scaleY * BUTTON1_Y - hitHalfHeight && y < scaleY * BUTTON1_Y + hitHalfHeight) {
                    Logger2.info(TAG, "onclick=1111");
                    if(carOnClickListener != null)
                        carOnClickListener.onCarClick(1);
                } else if (x > scaleX * BUTTON2_X - hitHalfWidth && x < scaleX * BUTTON2_X + hitHalfWidth && y > scaleY * BUTTON2_Y - hitHalfHeight && y < scaleY * BUTTON2_Y + hitHalfHeight) {
                    Logger2.info(TAG, "onclick=2222");
                    if(carOnClickListener != null)
                        carOnClickListener.onCarClick(3);
                } else if (x > scaleX * BUTTON3_X - hitHalfWidth && x < scaleX * BUTTON3_X + hitHalfWidth && y > scaleY * BUTTON3_Y - hitHalfHeight && y < scaleY * BUTTON3_Y + hitHalfHeight) {
                    Logger2.info(TAG, "onclick=3333");
                    if(carOnClickListener != null)
                        carOnClickListener.onCarClick(5);
                } else if (x > scaleX * BUTTON4_X - hitHalfWidth && x < scaleX * BUTTON4_X + hitHalfWidth && y > scaleY * BUTTON4_Y - hitHalfHeight && y < scaleY * BUTTON4_Y + hitHalfHeight) {
                    Logger2.info(TAG, "onclick=4444");
                    if(carOnClickListener != null)
                        carOnClickListener.onCarClick(2);
                } else if (x > scaleX * BUTTON5_X - hitHalfWidth && x < scaleX * BUTTON5_X + hitHalfWidth && y > scaleY * BUTTON5_Y - hitHalfHeight && y < scaleY * BUTTON5_Y + hitHalfHeight) {
                    Logger2.info(TAG, "onclick=5555");
                    if(carOnClickListener != null)
                        carOnClickListener.onCarClick(4);
                } else if (x > scaleX * BUTTON6_X - hitHalfWidth && x < scaleX * BUTTON6_X + hitHalfWidth && y > scaleY * BUTTON6_Y - hitHalfHeight && y < scaleY * BUTTON6_Y + hitHalfHeight) {
                    Logger2.info(TAG, "onclick=6666");
                    if(carOnClickListener != null)
                        carOnClickListener.onCarClick(6);
                }
            }
        }
        // Returning true for every event, ACTION_DOWN included, is what makes the framework
        // deliver the later ACTION_UP to this view.
        return true;
    }

    public void setCarOnClickListener(OnCarClickListener carOnClickListener) {
        this.carOnClickListener = carOnClickListener;
    }

    public CarImageView(Context context) {
        super(context);
    }

    public CarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
