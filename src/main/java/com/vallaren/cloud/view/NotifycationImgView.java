package com.vallaren.cloud.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A message icon that shows a red dot at its top right corner while there is something unread.
 */
public class NotifycationImgView extends AppCompatImageView {
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean notifyVisible;

    public NotifycationImgView(Context context) {
        this(context, null);
    }

    public NotifycationImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.RED);
    }

    public void setNotifyVisible(boolean visible) {
        if (notifyVisible != visible) {
            notifyVisible = visible;
            invalidate();
        }
    }

    public boolean isNotifyVisible() {
        return notifyVisible;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (notifyVisible) {
            float r = 3.5f * getResources().getDisplayMetrics().density;
            canvas.drawCircle(getWidth() - getPaddingRight() - r, getPaddingTop() + r, r, dotPaint);
        }
    }
}
