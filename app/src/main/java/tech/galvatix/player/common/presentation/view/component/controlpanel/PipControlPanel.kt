/*
 * Inflates the picture-in-picture control layout into itself and fades it out or in with alpha
 * animations.
 */
package tech.galvatix.player.common.presentation.view.component.controlpanel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import tech.galvatix.player.R

internal class PipControlPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.uma_pip_control_panel, this)
    }

    fun hide() {
        // GONE is set only when the fade ends, so the panel stays laid out while it fades.
        animate().alpha(0f).withEndAction { visibility = View.GONE }
    }

    fun show() {
        // Acts only when the panel is GONE, restoring the alpha that hide left at 0.
        if (visibility == View.GONE) {
            visibility = View.VISIBLE
            animate().alpha(1f)
        }
    }
}
