package drawable;

import android.content.res.ColorStateList;

import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Backgrounds drawn in code: a rectangle filled with a colour, with round corners (radii in pixels) and, for
 * the stroked ones, a border of the given colour and width.
 */
public final class DrawableBuilder {

    private DrawableBuilder() {
    }

    public static MaterialShapeDrawable createRoundDrawable(float radius, int color) {
        return corners(radius, radius, radius, radius, color);
    }

    public static MaterialShapeDrawable createRoundedDrawable(float radius, int color) {
        return createRoundDrawable(radius, color);
    }

    public static MaterialShapeDrawable createRoundedDrawable(int radius, int color) {
        return createRoundDrawable(radius, color);
    }

    /** Each corner its own radius: top left, top right, bottom right, bottom left. */
    public static MaterialShapeDrawable createCornersDrawable(float topLeft, float topRight, float bottomRight,
                                                              float bottomLeft, int color) {
        return corners(topLeft, topRight, bottomRight, bottomLeft, color);
    }

    public static MaterialShapeDrawable createStrokeDrawable(float radius, int color, int strokeColor,
                                                             float strokeWidth) {
        MaterialShapeDrawable drawable = createRoundDrawable(radius, color);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    public static MaterialShapeDrawable createStrokeRoundDrawable(float radius, int color, int strokeColor,
                                                                  float strokeWidth) {
        return createStrokeDrawable(radius, color, strokeColor, strokeWidth);
    }

    public static MaterialShapeDrawable createStrokeRoundDrawable(float radius, int color, int strokeColor,
                                                                  int strokeWidth) {
        return createStrokeDrawable(radius, color, strokeColor, strokeWidth);
    }

    private static MaterialShapeDrawable corners(float topLeft, float topRight, float bottomRight, float bottomLeft,
                                                 int color) {
        ShapeAppearanceModel model = ShapeAppearanceModel.builder()
                .setTopLeftCorner(CornerFamily.ROUNDED, topLeft)
                .setTopRightCorner(CornerFamily.ROUNDED, topRight)
                .setBottomRightCorner(CornerFamily.ROUNDED, bottomRight)
                .setBottomLeftCorner(CornerFamily.ROUNDED, bottomLeft)
                .build();
        MaterialShapeDrawable drawable = new MaterialShapeDrawable(model);
        drawable.setFillColor(ColorStateList.valueOf(color));
        return drawable;
    }
}
