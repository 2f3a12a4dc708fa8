package com.facebook.drawee.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The app's image view for avatars, covers and pictures of lists. The app loads these through its own image
 * loader (Glide, the ImageView extensions of com.vallaren.widget.util), so the view is a plain image view and
 * needs no Fresco pipeline set up at start.
 */
public class SimpleDraweeViewExt extends AppCompatImageView {
    public SimpleDraweeViewExt(Context context) {
        super(context);
    }

    public SimpleDraweeViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDraweeViewExt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
