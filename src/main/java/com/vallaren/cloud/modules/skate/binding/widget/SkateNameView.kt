/*
 * Name-entry step of skate binding: it shows the vehicle image and SKU name, lets the user type a
 * name, and passes it to a PairingStepListener when Next is tapped. The bindings are created in
 * onFinishInflate, so the view must be inflated from XML, and its other methods may run only after
 * that. A TextWatcher keeps Next clickable and the clear icon visible only while the field has
 * text. Clearing the field goes through the same watcher.
 */
package com.vallaren.cloud.modules.skate.binding.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.config.ThemeManager
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.SkateNameViewBinding
import com.vallaren.cloud.modules.skate.binding.utils.SkateColors
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.lib.image.ImageLoader

class SkateNameView : ConstraintLayout {

    // Views already looked up by id
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Set in onFinishInflate; any method that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: SkateNameViewBinding
    /**
     * Null until setOnNextStep is called, so a tap on Next before then does nothing.
     */
    private var nextStepListener: PairingStepListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * The name is passed exactly as typed, with no trimming. Next is not clickable while the field
     * is empty.
     */
    private fun onSubmitClick(view: View) {
        val carName = binding.skateNameEdit.text.toString()
        nextStepListener?.uploadName(carName)
    }

    fun setCarInfo(skuName: String, carImg: String) {
        ImageLoader.loadImage(context, carImg, binding.skateNameCar)
        binding.skateNameText.text = skuName
        // INVISIBLE hides the underline but keeps its space in the layout.
        DisplayViewUtils.setVisibilityIfChanged(binding.skateNameEditLine, View.INVISIBLE)
    }

    /**
     * Only dark mode changes colours; in light mode the colours from the XML stay.
     */
    fun applyThemeColors() {
        if (ThemeManager.getInstance().isLightMode()) {
            return
        }
        // Despite its name, this holds the dark-mode text colour and is reused for every text view
        // below.
        val isDayTheme = SkateColors.getDarkTextColor(context)
        binding.skateNameCarHint1.setTextColor(isDayTheme)
        binding.skateNameEdit.setHintTextColor(
            DisplayViewUtils.getColorCompat(
                context,
                R.color.i_white_alpha50
            )
        )
        binding.skateNameEdit.setTextColor(isDayTheme)
        binding.skateNameEdit.background =
            DisplayViewUtils.getDrawableCompat(context, R.drawable.rect_303133_r10)
        binding.skateNameText.setTextColor(isDayTheme)
        binding.skateNameNext.setTextColor(isDayTheme)
        binding.skateNameNext.background =
            DisplayViewUtils.getDrawableCompat(context, R.drawable.rect_303133_r10)
        binding.tvTitleOwner.setTextColor(isDayTheme)

    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binds to the children that were already inflated inside this view from XML.
        binding = SkateNameViewBinding.bind(this)
        binding.skateNameNext.setOnClickListener {
            onSubmitClick(it)
        }
        // Sets the first clickable state from any text already in the field; alpha is changed only
        // by the watcher.
        binding.skateNameNext.isClickable = !binding.skateNameEdit.text.isNullOrEmpty()

        binding.skateNameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = s?.toString()
                // Example: deleting the last character gives empty text, so Next is disabled at
                // half opacity and the clear icon is hidden.
                if (text.isNullOrEmpty()) {
                    binding.skateNameNext.isClickable = false
                    binding.skateNameNext.alpha = 0.5f
                    DisplayViewUtils.setVisibilityIfChanged(binding.ivCarNameDel, View.GONE)
                } else {
                    binding.skateNameNext.isClickable = true
                    binding.skateNameNext.alpha = 1f
                    DisplayViewUtils.setVisibilityIfChanged(binding.ivCarNameDel, View.VISIBLE)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        binding.ivCarNameDel.setOnClickListener({
            onClearClick(it)
        })
    }

    private fun onClearClick(view: View) {
        // Setting empty text fires onTextChanged, which disables Next and hides this icon.
        binding.skateNameEdit.setText("")
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun findViewCached(viewId: Int): View? {
        // Same as in the title view: a missing id returns null without caching, and found views
        // stay cached until clearViewCache.
        return viewCache.getOrPut(viewId) { findViewById<View?>(viewId) ?: return null }
    }

    fun setOnNextStep(nextStep: PairingStepListener) {
        this.nextStepListener = nextStep
    }

}
