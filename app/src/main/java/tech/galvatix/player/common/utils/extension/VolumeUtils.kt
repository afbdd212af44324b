/*
 * Volume bit flags with checks for the SYSTEM_VOLUME and INDICATOR bits; for example, 6 passes
 * both checks and 1 passes neither.
 */
package tech.galvatix.player.common.utils.extension

internal object VolumeUtils {
    const val CHANGE_VOLUME = 1 shl 0
    const val SYSTEM_VOLUME = 1 shl 1
    const val INDICATOR = 1 shl 2

    fun Int.hasSystemVolume() =
        (this and SYSTEM_VOLUME) == SYSTEM_VOLUME

    fun Int.hasIndicator() =
        (this and INDICATOR) == INDICATOR
}
