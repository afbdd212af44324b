/*
 * Image view with helpers that put a color filter over the shown image, either together with a new
 * drawable resource or on its own.
 */
package tech.galvatix.player.common.presentation.view.widget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView

class UmaImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    fun setColoredImage(@DrawableRes resId: Int, @ColorInt iconColor: Int) {
        setImageResource(resId)
        setColorFilter(iconColor)
    }

    /**
     * A null color leaves the current filter unchanged, and the call then returns null instead of
     * Unit.
     */
    fun tint(@ColorInt color: Int?) = color?.let { setColorFilter(it) }
}
