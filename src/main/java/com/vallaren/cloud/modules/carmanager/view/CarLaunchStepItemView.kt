/*
 * Inflates a step layout into this vertical LinearLayout, sizes its image to screen width once at
 * construction, and fills in a name and image through updateStep. The image comes from a URL
 * through ImageLoader, with a light or dark default drawable. It carries the same view lookup
 * cache as the container.
 */
package com.vallaren.cloud.modules.carmanager.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.image.ImageLoader
import com.vallaren.utils.DensityUtil as DensityUtils
import session.Dimens
import kotlin.math.min

class CarLaunchStepItemView : LinearLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private val stepImage: ImageView
    private val stepName: TextView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.car_launch_setting_operate_step,this)
        orientation = VERTICAL
        stepImage = view.findViewById(R.id.carLaunchModeStepImg)
        stepName = view.findViewById(R.id.carLaunchModeStepName)
        // Scale factor is screen width in dp over 375, capped at 1, so wide screens keep 72 dp: a
        // 360 dp screen gives 0.96, so 69.12 dp, which is 207 px at density 3.
        val multiple = min((DensityUtils.getScreenWidth(context)/ Dimens.density)/375f,1f)
        val imageSize = (72f*multiple* Dimens.density).toInt()
        // The inflated layout params are resized in place to make the image square.
        stepImage.layoutParams.width = imageSize
        stepImage.layoutParams.height = imageSize
    }

    /**
     * Clear cache mappings of view.
     */
    fun clearViews() {
        viewCache.clear()
    }

    /**
     * Find cached view by viewId, otherwise findViewById directly.
     *
     * @param viewId view id.
     */
    fun findCachedView(viewId: Int): View? {
        var view: View? = viewCache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            if (view != null) {
                viewCache.put(viewId, view)
            }
        }
        return view
    }

    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Update step info.
     */
    fun updateStep(isDarkMode:Boolean,name: String?, imgUrl: String?) {
        // Update name.
        stepName.text = name ?: ""
        // Update image.
        val resId = if(!isDarkMode){
            R.drawable.car_launch_step_default_img
        }else{
            R.drawable.car_launch_step_default_img_d
        }
        // The mode's default drawable is the loader's fallback for a URL, and is set directly when
        // the URL is null or empty.
        if (!imgUrl.isNullOrEmpty()) {
           ImageLoader.instance().display(context.applicationContext,imgUrl,stepImage,resId);
        } else {
            stepImage.setImageResource(resId)
        }
    }


}
