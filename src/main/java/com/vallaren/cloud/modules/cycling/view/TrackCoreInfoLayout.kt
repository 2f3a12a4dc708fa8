/*
 * A compound view that shows four cycling statistics (distance, time consume, battery consume and
 * average speed), each as a value text above a title text. The constructor inflates the layout
 * into this view and finds the eight text views. When XML attributes are given, it styles all
 * titles and values from them. Callers then fill values through the text or spannable setters and
 * recolour them through the colour setters. Empty strings, null spannables and a colour of 0 leave
 * the current content unchanged. The average speed pair starts hidden.
 */
package com.vallaren.cloud.modules.cycling.view

import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.vallaren.cloud.R
import com.vallaren.utils.DensityUtil as DensityUtils

class TrackCoreInfoLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Filled lazily by getCachedView and emptied only by clearViewCache. The other setters use the
     * text view fields instead.
     */
    val viewCache = mutableMapOf<Int, View>()
    var distanceValueTv: TextView? = null
    var timeConsumeValueTv: TextView? = null
    var batteryConsumeValueTv: TextView? = null
    var aveSpeedValueTv: TextView? = null

    var distanceTitleTv: TextView? = null
    var timeConsumeTitleTv: TextView? = null
    var batteryConsumeTitleTv: TextView? = null
    var aveSpeedTitleTv: TextView? = null


    /**
     * Fallback sizes in pixels from dp2px. They are read only when attrs is non-null, because the
     * setters apply sizes as COMPLEX_UNIT_PX.
     */
    private val defaultValueTextSize = DensityUtils.dp2px(context,20F)
    private val defaultTitleTextSize = DensityUtils.dp2px(context,14F)
    private val defaultValueTextColor = ContextCompat.getColor(context, R.color.color_2c2d2e)
    private val defaultTitleTextColor = ContextCompat.getColor(context, R.color.main_grey_txt_color)

    init {
        initViews(attrs)
    }

    private fun initViews(attrs: AttributeSet?) {
        // Inflating with this as root attaches the layout's children to this view and returns this
        // view. mView is therefore the layout itself.
        var mView =
            LayoutInflater.from(context).inflate(R.layout.track_core_info, this)
        distanceValueTv = mView.findViewById(R.id.distanceValueTv)
        distanceTitleTv = mView.findViewById(R.id.distanceTittleTv)

        timeConsumeValueTv = mView.findViewById(R.id.timeConsumeValueTv)
        timeConsumeTitleTv = mView.findViewById(R.id.timeConsumeTitleTv)

        batteryConsumeValueTv = mView.findViewById(R.id.batteryConsumeValueTv)
        batteryConsumeTitleTv = mView.findViewById(R.id.batteryConsumeTitleTv)

        aveSpeedValueTv = mView.findViewById(R.id.aveSpeedValueTv)
        aveSpeedTitleTv = mView.findViewById(R.id.aveSpeedTitleTv)
        // Without attrs, for example when the view is built in code, no sizes or colours are
        // applied and the values from the inflated layout remain.
        if (attrs != null){
            val mAttrValue = context.obtainStyledAttributes(attrs, R.styleable.TrackCoreInfoLayout)
            val mValueTextSize = mAttrValue.getDimension(R.styleable.TrackCoreInfoLayout_valueTextSize, defaultValueTextSize.toFloat())
            val mTitleTextSize = mAttrValue.getDimension(R.styleable.TrackCoreInfoLayout_titleTextSize, defaultTitleTextSize.toFloat())

            val mValueTextColor = mAttrValue.getColor(R.styleable.TrackCoreInfoLayout_valueTextColor,defaultValueTextColor)
            val mTitleTextColor = mAttrValue.getColor(R.styleable.TrackCoreInfoLayout_titleTextColor,defaultTitleTextColor)

            // Value colours pass through the per-item colour setters, which ignore 0. Title
            // colours are set directly, so a title colour attribute of 0 is applied.
            setValueTextSize(mValueTextSize)
            setTitleTextSize(mTitleTextSize)
            setValueTextColor(mValueTextColor)
            setTitleTextColor(mTitleTextColor)
            // The TypedArray is recycled only after every attribute has been read from it.
            mAttrValue.recycle()
        }
        // The argument means hide, so the average speed title and value start GONE until a caller
        // passes false.
        setAveSpeedVisible(true)
    }

    /**
     * true sets both views to GONE and false sets them to VISIBLE. GONE frees the space the views
     * took in the layout.
     */
    fun setAveSpeedVisible(isHide: Boolean){
        aveSpeedTitleTv?.visibility = if (isHide) View.GONE else View.VISIBLE
        aveSpeedValueTv?.visibility = if (isHide) View.GONE else View.VISIBLE
    }

    fun setBatteryConsumeVisible(isHide: Boolean){
        batteryConsumeTitleTv?.visibility = if (isHide) View.GONE else View.VISIBLE
        batteryConsumeValueTv?.visibility = if (isHide) View.GONE else View.VISIBLE
    }

    /**
     * Each null argument keeps that field's current text. For example, setSpannableValues(aveSpeed
     * = s) changes only the average speed value.
     */
    fun setSpannableValues(distance:SpannableString? = null,timeConsume:SpannableString? = null,
                              batteryConsume:SpannableString? = null, aveSpeed:SpannableString? = null){
        distance?.let {
            distanceValueTv?.text = it
        }
        timeConsume?.let {
            timeConsumeValueTv?.text = it
        }
        batteryConsume?.let {
            batteryConsumeValueTv?.text = it
        }
        aveSpeed?.let {
            aveSpeedValueTv?.text = it
        }
    }

    /**
     * An empty string keeps that title's existing text. The average speed title cannot be changed
     * here.
     */
    fun setTitleTexts(distanceT:String,timeConsumeT:String,batteryConsumeT:String){
        if (!TextUtils.isEmpty(distanceT)){
            distanceTitleTv?.text = distanceT
        }
        if (!TextUtils.isEmpty(timeConsumeT)){
            timeConsumeTitleTv?.text = timeConsumeT
        }
        if (!TextUtils.isEmpty(batteryConsumeT)){
            batteryConsumeTitleTv?.text = batteryConsumeT
        }
    }
    /**
     * aveSpeed defaults to null, which setAveSpeedText treats as empty, so a call with three
     * arguments leaves the average speed text as it was.
     */
    fun setTexts(distance:String,timeConsume:String,batteryConsume:String,aveSpeed:String? = null){
        setDistanceText(distance)
        setTimeConsumeText(timeConsume)
        setBatteryConsumeText(batteryConsume)
        setAveSpeedText(aveSpeed)
    }

    /**
     * The average speed colour is not set here. A value of 0 for any argument keeps that field's
     * current colour.
     */
    fun setConsumeColors(distanceColor:Int,timeConsumeColor:Int,batteryConsumeColor:Int){
        setDistanceColor(distanceColor)
        setTimeConsumeColor(timeConsumeColor)
        setBatteryConsumeColor(batteryConsumeColor)
    }

    fun setAveSpeedText(aveSpeed: String?) {
        if (!TextUtils.isEmpty(aveSpeed)){
            aveSpeedValueTv?.text = aveSpeed
        }
    }

    fun setBatteryConsumeText(batteryConsume: String) {
        if (!TextUtils.isEmpty(batteryConsume)){
            batteryConsumeValueTv?.text = batteryConsume
        }
    }

    fun setDistanceText(distance: String) {
        if (!TextUtils.isEmpty(distance)){
            distanceValueTv?.text = distance
        }
    }

    fun setTimeConsumeText(timeConsume: String) {
        if (!TextUtils.isEmpty(timeConsume)){
            timeConsumeValueTv?.text = timeConsume
        }
    }



    /**
     * Unlike the value colour setters, this applies every colour, 0 included.
     */
    fun setTitleTextColor(color: Int) {
        distanceTitleTv?.setTextColor(color)
        timeConsumeTitleTv?.setTextColor(color)
        batteryConsumeTitleTv?.setTextColor(color)
        aveSpeedTitleTv?.setTextColor(color)
    }

    /**
     * size is taken in pixels. A dp size must first be converted, for example with dp2px.
     */
    fun setTitleTextSize(size:Float){
        distanceTitleTv?.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        timeConsumeTitleTv?.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        batteryConsumeTitleTv?.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        aveSpeedTitleTv?.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    fun setValueTextColor(color: Int) {
        setDistanceColor(color)
        setTimeConsumeColor(color)
        setBatteryConsumeColor(color)
        setAveSpeedColor(color)
    }

    fun setValueTextSize(size:Float){
        distanceValueTv?.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        timeConsumeValueTv?.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        batteryConsumeValueTv?.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        aveSpeedValueTv?.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }


    /**
     * 清除缓存
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * The first lookup searches the view tree and stores only a non-null result. A miss is not
     * stored, so an id that is not found is searched for again on every call.
     */
    fun getCachedView(id: Int): View? {
        // 从缓存中获取视图
        var view = viewCache[id]
        if (view == null) {
            // 缓存未命中，通过findViewById获取视图
            view = findViewById<View>(id)
            view?.let {
                // 将视图存入缓存
                viewCache[id] = it
            }
        }
        return view
    }

    fun setAveSpeedColor(color:Int){
        // 0 means no colour here, so fully transparent 0x00000000 cannot be applied through this
        // setter.
        if (color != 0){
            aveSpeedValueTv?.setTextColor(color)
        }
    }
    fun setBatteryConsumeColor(color:Int){
        if (color != 0){
            batteryConsumeValueTv?.setTextColor(color)
        }
    }
    fun setDistanceColor(color:Int){
        if (color != 0){
            distanceValueTv?.setTextColor(color)
        }
    }
    fun setTimeConsumeColor(color:Int){
        if (color != 0){
            timeConsumeValueTv?.setTextColor(color)
        }
    }
}
