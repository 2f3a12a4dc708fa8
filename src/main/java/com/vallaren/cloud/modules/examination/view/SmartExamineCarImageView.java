/*
 * Shows a car thumbnail chosen from a model name and draws a shared warning icon over it at up to
 * four spots, one per fault category. setCarModel picks the image, places the spots by scaling
 * fixed coordinates of a 644-pixel-wide original to the layout width, and clears the flags.
 * setFaults folds the items of a SmartExamineBean into a bit mask and redraws only when the mask
 * changes. onDraw paints one icon for each set bit. The spots depend on getLayoutParams().width,
 * which adjustHeightToScale sets in pixels, so the width must be set before setCarModel runs.
 */
package com.vallaren.cloud.modules.examination.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.SmartExamineBean;
import com.vallaren.cloud.bean.SmartExamineItem;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.utils.BitmapUtils;

import java.util.List;

public class SmartExamineCarImageView extends AppCompatImageView {

    public static final int FAULT_NONE = 0; //无故障
    public static final int FAULT_POWER = 1; // 主控检测
    public static final int FAULT_BATTERY = 2; // BMS
    public static final int FAULT_SMART = 4; //仪表
    public static final int FAULT_ELECT = 8; //电驱
    /**
     * The OR of all four category bits, 1|2|4|8.
     */
    public static final int FAULT_ALL = 15;

    /**
     * Holds the drawable resource id of the current thumbnail; it starts at 0, so the first
     * setCarModel call always loads an image.
     */
    private int carModel;  // 车型 (its thumbnail)

    private int faultFlags = FAULT_NONE; //故障标志位 0-无故障， 1-主控，2-BMS，4-仪表，8-电驱

    private Paint paint;
    /**
     * Icon centres in view pixels, recomputed whenever the thumbnail changes.
     */
    private int powerX;  // 故障在车型图中的位置
    private int powerY;
    private int batteryX;
    private int batteryY;
    private int smartX;
    private int smartY;
    private int electX;
    private int electY;

    /**
     * Created lazily by initIcon. onDraw reaches it only when a flag is set, and only setFaults
     * sets flags, after it has ensured initIcon ran.
     */
    private Bitmap iconBitmap;

    /**
     * Used to centre the icon on each spot instead of hanging it from its top-left corner.
     */
    private int iconHalfWidth;
    private int iconHalfHeight;

    public SmartExamineCarImageView(Context context) {
        super(context);
    }

    public SmartExamineCarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartExamineCarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initIcon() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        iconBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.service_smart_yellow_icon);
        iconHalfWidth = iconBitmap.getWidth() / 2;
        iconHalfHeight = iconBitmap.getHeight() / 2;
    }

    public int adjustHeightToScale(float scale) {
        // Every model uses the pixel size of car_thumbnail_n1 as its base size.
        BitmapFactory.Options options = BitmapUtils.readBitmapOptions(this.getResources(),R.mipmap.car_thumbnail_n1);
        int height = (int) (options.outHeight * scale);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // The layout params are changed in place and not reassigned. The return value is the
        // height growth; for an original height of 360 and a scale of 1.5, the height becomes 540
        // and the method returns 180.
        layoutParams.width = (int) (options.outWidth * scale);
        layoutParams.height = height;

        return height - options.outHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (faultFlags == FAULT_NONE) {
            return;
        }
        // Each bit is tested on its own, so any combination of the four icons can appear at once.
        if ((faultFlags & FAULT_POWER) == FAULT_POWER) {
            canvas.drawBitmap(iconBitmap, powerX-iconHalfWidth, powerY-iconHalfHeight, paint);
        }

        if ((faultFlags & FAULT_BATTERY) == FAULT_BATTERY) {
            canvas.drawBitmap(iconBitmap, batteryX-iconHalfWidth, batteryY-iconHalfHeight, paint);
        }

        if ((faultFlags & FAULT_SMART) == FAULT_SMART) {
            canvas.drawBitmap(iconBitmap, smartX-iconHalfWidth, smartY-iconHalfHeight, paint);
        }

        if ((faultFlags & FAULT_ELECT) == FAULT_ELECT) {
            canvas.drawBitmap(iconBitmap, electX-iconHalfWidth, electY-iconHalfHeight, paint);
        }
    }

    public void setCarModel(String modeName) {
        // The tests run in order and the first match wins, so Ngt is tested before N and M plus
        // before M; a name that matches none keeps the u1 thumbnail.
        int resourceId = R.mipmap.car_thumbnail_u1;
        if(CarType.startsWithNgt(modeName)) {
            resourceId = R.mipmap.car_thumbnail_ngt;
        } else if (CarType.startsWithN(modeName)) {
            resourceId = R.mipmap.car_thumbnail_n1;
        } else if (CarType.containsMPlus(modeName)) {
            resourceId = R.mipmap.car_thumbnail_m_plus;
        } else if (CarType.startsWithM(modeName)) {
            resourceId = R.mipmap.car_thumbnail_m1;
        } else if (CarType.containsUm(modeName)) {
            resourceId = R.mipmap.car_thumbnail_um;
        } else if (CarType.containsUPlus(modeName)) {
            resourceId = R.mipmap.car_thumbnail_u_p;
        } else if (CarType.containsUs(modeName)) {
            resourceId = R.mipmap.car_thumbnail_us;
        }

        // Choosing the same thumbnail again returns early, so the current faults and positions
        // stay as they are.
        if (carModel == resourceId) {
            return;
        }
        carModel = resourceId;
        Bitmap resource = BitmapFactory.decodeResource(getResources(), resourceId);
        // With a layout width of 966, the scale is 1.5, which places the power icon at (234,426).
        float scale = getLayoutParams().width/644f; //原图的宽度：644

        // Only the N1 and NGT thumbnails put the battery spot higher and further left; the other
        // three spots are shared by all models.
        if (R.mipmap.car_thumbnail_n1 != carModel && R.mipmap.car_thumbnail_ngt != carModel){
            //其他车型
            batteryX = (int) (334 * scale);
            batteryY = (int) (284 * scale);
        } else {
            //NGT\N1
            batteryX = (int) (260 * scale);
            batteryY = (int) (156 * scale);
        }
        powerX = (int) (156 * scale);
        powerY = (int) (284 * scale);
        smartX = (int) (414 * scale);
        smartY = (int) (130 * scale);
        electX = (int) (392 * scale);
        electY = (int) (80 * scale);
        // The fault flags are cleared together with the new image; setImageBitmap triggers the
        // redraw.
        faultFlags = FAULT_NONE;
        setImageBitmap(resource);
    }

    /**
     *  清除故障标志位（不重绘）
     */
    public void clearFaults() {
        // Once the flags are zero, a later setFaults call that also finds no faults returns
        // without invalidating.
        faultFlags = FAULT_NONE;
    }

    public void setFaults(SmartExamineBean smartExamineBean) {
        int tempFlags = FAULT_NONE;
        // A null bean, a null item list or an empty item list all produce a mask of zero.
        if (smartExamineBean != null && smartExamineBean.getItems() != null && smartExamineBean.getItems().size() > 0) {
            List<SmartExamineItem> modules = smartExamineBean.getItems();
            for (SmartExamineItem module : modules) {
                // Each faulty item adds at most one bit, for the first category check it passes;
                // items without faults are skipped.
                if(module.isFaults()) {
                    if (module.isPowerSystem()) {
                        tempFlags = tempFlags | FAULT_POWER;
                    } else if (module.isBatterySystem()) {
                        tempFlags = tempFlags | FAULT_BATTERY;
                    } else if (module.isSmartSystem()) {
                        tempFlags = tempFlags | FAULT_SMART;
                    } else if (module.isElectSystem()) {
                        tempFlags = tempFlags | FAULT_ELECT;
                    }

                    // Once all four bits are set, later items cannot change the mask, so the loop
                    // stops.
                    if (tempFlags == FAULT_ALL) {
                        break;
                    }
                }
            }
        }

        // An unchanged mask skips the redraw entirely.
        if (faultFlags == tempFlags) {
            return;
        }

        faultFlags = tempFlags;

        // The icon and paint are loaded only when the first change of mask occurs, which is before
        // onDraw can need them.
        if (null == paint) {
            initIcon();
        }
        invalidate();
    }
}
