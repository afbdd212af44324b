/*
 * Applies a color according to the view's type: text and compound drawables, seek bar parts, the
 * progress indicator, or the background.
 */
package tech.galvatix.player.common.utils.extension

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import tech.galvatix.player.common.presentation.view.widget.UmaImageView
import tech.galvatix.player.common.presentation.view.widget.quickseek.QuickSeekPanel

internal fun View.tint(color: Int) {
    when (this) {
        is UmaImageView -> tint(color)
        is QuickSeekPanel -> tint(color)
        is TextView -> {
            setTextColor(color)
            // Compound drawable slots that are empty come back as null, hence the safe call.
            for (drawable in compoundDrawables) {
                drawable?.color(color)
            }
        }
        is SeekBar -> {
            val filter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            background?.colorFilter = filter
            progressDrawable?.colorFilter = filter
            thumb?.colorFilter = filter
        }
        is ProgressBar -> indeterminateDrawable.color(color)
        else -> background.color(color)
    }
}
