/*
 * Builds tinted MaterialShapeDrawables from a ShapeAppearanceModel, with a new drawable on every
 * call. Each factory first builds the corner model, then wraps it in a drawable, then applies the
 * tint. The variants differ in per-corner sizes, added elevation, or a stroke. The first three set
 * a FILL paint style explicitly; the stroked variant does not.
 */
package ui

import android.graphics.Paint
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel

object ShapeDrawableFactory {

    /**
     * 创建各角圆角大小分别指定的 MaterialShapeDrawable
     *
     * @param topLeftCornerSize 左上角圆角大小
     * @param topRightCornerSize 右上角圆角大小
     * @param bottomLeftCornerSize 左下角圆角大小
     * @param bottomRightCornerSize 右下角圆角大小
     * @param tintColor 背景颜色
     * @return 带圆角的 MaterialShapeDrawable
     */
    fun createRoundedDrawable(
        @Dimension topLeftCornerSize: Float,
        @Dimension topRightCornerSize: Float,
        @Dimension bottomLeftCornerSize: Float,
        @Dimension bottomRightCornerSize: Float,
        @ColorInt tintColor: Int
    ): MaterialShapeDrawable {
        // The rounded treatment is applied to all four corners first, and then each corner gets
        // its own size in pixels; a size of 0 gives a square corner.
        val shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setAllCorners(RoundedCornerTreatment())
            .setTopLeftCornerSize(topLeftCornerSize)
            .setTopRightCornerSize(topRightCornerSize)
            .setBottomLeftCornerSize(bottomLeftCornerSize)
            .setBottomRightCornerSize(bottomRightCornerSize)
            .build()

        val drawable = MaterialShapeDrawable(shapeAppearanceModel)
        // The tint supplies the fill color, and FILL paints only the interior, with no outline.
        drawable.setTint(tintColor)
        drawable.paintStyle = Paint.Style.FILL
        return drawable
    }

    /**
     * 创建带边角圆角效果的 MaterialShapeDrawable
     *
     * @param cornerSize 圆角大小
     * @param tintColor 背景颜色
     * @return 带圆角效果的 MaterialShapeDrawable
     */
    fun createCornerDrawable(
        @Dimension cornerSize: Float,
        @ColorInt tintColor: Int
    ): MaterialShapeDrawable {
        val shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setAllCorners(CornerFamily.ROUNDED, cornerSize) // 所有角为圆角
            .build()

        val drawable = MaterialShapeDrawable(shapeAppearanceModel)
        drawable.setTint(tintColor)
        drawable.paintStyle = Paint.Style.FILL
        return drawable
    }

    /**
     * 创建支持阴影效果的 MaterialShapeDrawable
     *
     * @param cornerSize 圆角大小
     * @param tintColor 背景颜色
     * @param elevation 阴影大小
     * @return 带阴影效果的 MaterialShapeDrawable
     */
    fun createElevatedDrawable(
        @Dimension cornerSize: Float,
        @ColorInt tintColor: Int,
        elevation: Float
    ): MaterialShapeDrawable {
        val shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setAllCorners(CornerFamily.ROUNDED, cornerSize)
            .build()

        val drawable = MaterialShapeDrawable(shapeAppearanceModel)
        drawable.setTint(tintColor)
        drawable.paintStyle = Paint.Style.FILL
        // Apart from the elevation set here, the corner model, tint and paint style match
        // createCornerDrawable.
        drawable.elevation = elevation
        return drawable
    }

    /**
     * 创建一个带边框的圆角 MaterialShapeDrawable
     *
     * @param cornerSize 圆角大小
     * @param tintColor 背景颜色
     * @param strokeColor 边框颜色
     * @param strokeWidth 边框宽度
     * @return 带边框的圆角 MaterialShapeDrawable
     */
    fun createStrokedDrawable(
        @Dimension cornerSize: Float,
        @ColorInt tintColor: Int,
        @ColorInt strokeColor: Int,
        strokeWidth: Float
    ): MaterialShapeDrawable {
        val shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setAllCorners(CornerFamily.ROUNDED, cornerSize)
            .build()
        val drawable = MaterialShapeDrawable(shapeAppearanceModel)
        drawable.setTint(tintColor)
        // The paint style is not set here, so the drawable keeps its default; setStroke adds an
        // outline of the given width and color around the tinted shape.
        drawable.setStroke(strokeWidth, strokeColor)
        return drawable
    }
}
