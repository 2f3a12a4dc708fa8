package com.vallaren.cloud.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ListView;
import android.widget.ScrollView;

import com.vallaren.cloud.constant.Configure;

public class ScreenShootUtils {

    /**
     * The height is the sum of the child heights, so content scrolled out of view is included; the
     * width is the screen width, not the view's width.
     */
    public static Bitmap captureScrollView(ScrollView sv){
        int h=0;
        for(int i = 0; i< sv.getChildCount();i++){
            h += sv.getChildAt(i).getHeight();
        }
        Bitmap  bitmap = Bitmap.createBitmap(Configure.Dimens.screenWidth,h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        sv.draw(canvas);
        return bitmap;
    }

    /**
     * Stacks bitmap2 directly below bitmap on a canvas that is one screen wide; anything wider
     * than the screen is clipped.
     */
    public static Bitmap concatBitmaps(Bitmap bitmap, Bitmap bitmap2) {
        int h = bitmap.getHeight() + bitmap2.getHeight();
        Bitmap newBitmap = Bitmap.createBitmap(Configure.Dimens.screenWidth, h, Bitmap.Config.ARGB_8888);
        Canvas canvas =new Canvas(newBitmap);
        canvas.drawBitmap(bitmap, 0, 0,null);
        canvas.drawBitmap(bitmap2,0, bitmap.getHeight(), null);
        return newBitmap;
    }

    /**
     * Only the currently attached children are summed, so rows recycled off screen are not part of
     * the capture.
     */
    public static Bitmap captureListView(ListView listView) {
        int h=0;
        for(int i = 0;i<listView.getChildCount();i++){
            h+=listView.getChildAt(i).getHeight();
        }
        Bitmap  bitmap = Bitmap.createBitmap(Configure.Dimens.screenWidth, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        listView.draw(canvas);
        return  bitmap;
    }

}
