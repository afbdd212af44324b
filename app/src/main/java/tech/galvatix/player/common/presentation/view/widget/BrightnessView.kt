/*
 * Shows the brightness value as text with one of three icons, picked by range.
 */
package tech.galvatix.player.common.presentation.view.widget

import android.content.Context
import android.util.AttributeSet

import tech.galvatix.player.R

internal class BrightnessView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : IndicatorView(context, attrs, defStyleAttr) {

    override fun setIndicator(value: Int) {
        show()

        text = value.toString()
        // 70 gives the full icon and 40 the half icon; 20, negatives and anything above 100 give
        // the off icon.
        when (value) {
            in 100 downTo 66 -> setImageWith(R.drawable.uma_ic_brightness_full)
            in 65 downTo 36 -> setImageWith(R.drawable.uma_ic_brightness_half)
            else -> setImageWith(R.drawable.uma_ic_brightness_off)
        }
    }
}
