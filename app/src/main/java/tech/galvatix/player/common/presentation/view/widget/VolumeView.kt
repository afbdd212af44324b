package tech.galvatix.player.common.presentation.view.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import tech.galvatix.player.R

/**
 * View that shows the volume level when user is changing it
 *
 * @constructor Creates an instance of the view
 */
@SuppressLint("ViewConstructor")
class VolumeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : IndicatorView(
    context,
    attrs,
    defStyleAttr
) {

    override fun setIndicator(value: Int) {
        show()
        text = value.toString()
        // Ranges are closed: 51 to 100 shows the up icon, 1 to 50 the down icon, and zero,
        // negatives or values above 100 show the mute icon.
        when (value) {
            in 100 downTo 51 -> setImageWith(R.drawable.uma_ic_volume_up)
            in 50 downTo 1 -> setImageWith(R.drawable.uma_ic_volume_down)
            else -> setImageWith(R.drawable.uma_ic_volume_mute)
        }
    }

}
