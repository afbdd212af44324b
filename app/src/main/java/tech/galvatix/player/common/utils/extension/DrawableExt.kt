/*
 * Tints a drawable with SRC_ATOP and picks the color filter class by platform level.
 */
package tech.galvatix.player.common.utils.extension

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build

@Suppress("DEPRECATION")
internal fun Drawable.color(color: Int) {
    // BlendModeColorFilter exists from API 29; older releases use the deprecated PorterDuff
    // overload.
    if (Build.VERSION.SDK_INT >= 29) {
        colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
    } else {
        setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }
}
