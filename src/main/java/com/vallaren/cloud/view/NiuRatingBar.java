package com.vallaren.cloud.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * The five-star score of a service store and of a service order's comment.
 */
public class NiuRatingBar extends AppCompatRatingBar {

    public NiuRatingBar(Context context) {
        this(context, null);
    }

    public NiuRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumStars(5);
        setStepSize(0.5f);
    }
}
