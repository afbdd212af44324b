/*
 * Radio button built fully in code for one quality option. Its text, tag, check-mark drawable,
 * width, padding and text size are set at construction, and most of them are picked from two
 * resource sets depending on isFullscreenMode.
 */
package tech.galvatix.player.common.presentation.view.widget

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import tech.galvatix.player.R

internal class UmaRadioButton(
    context: Context,
    qualityTypeTag: Int,
    qualityName: CharSequence,
    isFullscreenMode: Boolean,
) : AppCompatRadioButton(context) {

    init {
        width =
            resources.getDimensionPixelSize(if (isFullscreenMode) R.dimen.uma_quality_dialog_width_fullscreen_mode else R.dimen.uma_quality_dialog_width)
        text = qualityName
        // The tag holds qualityTypeTag, so code that finds the checked button can read the quality
        // type back from it.
        tag = qualityTypeTag
        setButtonDrawable(
            ContextCompat.getDrawable(
                context,
                if (isFullscreenMode) R.drawable.uma_ic_check_mark_quality_fullscreen_mode else R.drawable.uma_ic_check_mark_quality
            )
        )
        supportButtonTintList = ContextCompat.getColorStateList(
            context,
            R.color.uma_quality_radio_button_check_color_state
        )
        // One padding dimension is applied to all four sides.
        with(resources.getDimensionPixelSize(if (isFullscreenMode) R.dimen.uma_quality_radio_button_padding_fullscreen_mode else R.dimen.uma_quality_radio_button_padding)) {
            setPadding(this, this, this, this)
        }
        setTextColor(Color.WHITE)
        // getDimension already returns pixels, so the unit is PX to avoid scaling the value a
        // second time.
        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(if (isFullscreenMode) R.dimen.uma_quality_dialog_text_size_fullscreen_mode else R.dimen.uma_quality_dialog_text_size)
        )
    }
}
