/*
 * Brightness bit flags; for example, 3 has INDICATOR and 1 does not.
 */
package tech.galvatix.player.common.utils.extension

internal object BrightnessUtils {
    const val CHANGE_BRIGHTNESS = 1 shl 0
    const val INDICATOR = 1 shl 1

    fun Int.hasIndicator() =
        (this and INDICATOR) == INDICATOR
}
