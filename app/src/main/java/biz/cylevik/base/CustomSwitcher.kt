/*
 * Forces a SwitchCompat to the width from DimensionUtils.getDp(51f) after every measure pass. It
 * writes that value into SwitchCompat's private mSwitchWidth field by reflection and also sets it
 * as the measured width, keeping the measured height.
 */
package biz.cylevik.base

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import biz.cylevik.base.extension.DimensionUtils

class CustomSwitcher : SwitchCompat {

    private val NEW_WIDTH = DimensionUtils.getDp(51f)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Any lookup or write failure is swallowed, and the size from super.onMeasure stays.
        try {
            val field = Class.forName(SwitchCompat::class.java.name).getDeclaredField("mSwitchWidth")
            if (field != null) {
                field.isAccessible = true
                field[this] = NEW_WIDTH
                setMeasuredDimension(NEW_WIDTH, measuredHeight)
            }
        } catch (ignored: Exception) {
            // Ignored
        }
    }
}
