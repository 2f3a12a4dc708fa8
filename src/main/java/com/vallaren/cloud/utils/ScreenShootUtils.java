/*
 * Renders views into bitmaps and stacks bitmaps vertically. Each capture sizes an ARGB_8888 bitmap
 * to the sum of the children's heights, so scrolled-off content fits, and draws the view into it
 * through a Canvas. The older captures take their width from Configure.Dimens.screenWidth; the
 * newer ones take it from the view or from the inputs. The merge and concat aliases all forward to
 * concatBitmapsVertically, which accepts a null input.
 */
package com.vallaren.cloud.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;

import com.vallaren.cloud.constant.Configure;

public class ScreenShootUtils {

    public static Bitmap captureScrollView(ScrollView sv){
        int h=0;
        // The content height comes from the children, not from the ScrollView's own on-screen
        // height.
        for(int i = 0; i< sv.getChildCount();i++){
            h += sv.getChildAt(i).getHeight();
        }
        // Math.max(1, h) keeps the height positive, since createBitmap rejects a zero size, for
        // example before layout.
        Bitmap  bitmap = Bitmap.createBitmap(Configure.Dimens.screenWidth,Math.max(1, h), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        sv.draw(canvas);
        return bitmap;
    }

    /**
     * Both inputs must be non-null; the result is screenWidth wide, so wider inputs are clipped on
     * the right.
     */
    public static Bitmap concatBitmaps(Bitmap bitmap, Bitmap bitmap2) {
        int h = bitmap.getHeight() + bitmap2.getHeight();
        Bitmap newBitmap = Bitmap.createBitmap(Configure.Dimens.screenWidth, h, Bitmap.Config.ARGB_8888);
        Canvas canvas =new Canvas(newBitmap);
        canvas.drawBitmap(bitmap, 0, 0,null);
        canvas.drawBitmap(bitmap2,0, bitmap.getHeight(), null);
        return newBitmap;
    }

    public static Bitmap captureListView(ListView listView) {
        int h=0;
        // A ListView only holds child views for rows currently on screen, so only those rows are
        // measured and drawn.
        for(int i = 0;i<listView.getChildCount();i++){
            h+=listView.getChildAt(i).getHeight();
        }
        Bitmap  bitmap = Bitmap.createBitmap(Configure.Dimens.screenWidth, Math.max(1, h), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        listView.draw(canvas);
        return  bitmap;
    }

    // The names other screens call these captures by.

    /**
     * The view as it is laid out now, at its own size; null before it has a size.
     */
    public static Bitmap captureView(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap captureViewBitmap(View view) {
        return captureView(view);
    }

    /**
     * A layout that scrolls inside another: the height is the sum of its children's, as in
     * captureScrollView(ScrollView).
     */
    public static Bitmap captureScrollView(ViewGroup group) {
        // Java picks the overload by static type, so a ScrollView passed as a ViewGroup lands here
        // and is sent on to the ScrollView version.
        if (group instanceof ScrollView) {
            return captureScrollView((ScrollView) group);
        }
        int h = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            h += group.getChildAt(i).getHeight();
        }
        // Both sizes are at least 1, and the height is the larger of the children's sum and the
        // group's own height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, group.getWidth()), Math.max(1, Math.max(h, group.getHeight())), Bitmap.Config.ARGB_8888);
        group.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The second below the first, as wide as the wider; a missing one leaves the other.
     */
    public static Bitmap concatBitmapsVertically(Bitmap top, Bitmap bottom) {
        if (top == null) {
            return bottom;
        }
        if (bottom == null) {
            return top;
        }
        // For example, 100 by 50 over 80 by 30 gives 100 by 80, with the bottom drawn at y 50; the
        // uncovered area stays transparent.
        Bitmap result = Bitmap.createBitmap(Math.max(top.getWidth(), bottom.getWidth()),
                top.getHeight() + bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(top, 0, 0, null);
        canvas.drawBitmap(bottom, 0, top.getHeight(), null);
        return result;
    }

    public static Bitmap mergeBitmap(Bitmap top, Bitmap bottom) {
        return concatBitmapsVertically(top, bottom);
    }

    public static Bitmap mergeBitmaps(Bitmap top, Bitmap bottom) {
        return concatBitmapsVertically(top, bottom);
    }

    public static Bitmap mergeVertical(Bitmap top, Bitmap bottom) {
        return concatBitmapsVertically(top, bottom);
    }
}
