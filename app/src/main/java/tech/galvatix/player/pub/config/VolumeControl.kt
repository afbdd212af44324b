/*
 * Declares the allowed volume-control modes as Int constants and provides an annotation for
 * marking Int parameters that take them, such as the one in UmaConfig.Builder.setVolumeControl.
 */
package tech.galvatix.player.pub.config

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * Volume control
 */
@Target(AnnotationTarget.TYPE, AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
public annotation class VolumeControl {
    /**
     * The constants are distinct, and 2, 4 and 6 are not used.
     */
    public companion object {
        public const val NOT_CHANGE_VOLUME: Int                  = 0
        public const val CHANGE_PLAYER_VOLUME_AND_HIDE_INDICATOR: Int = 1
        public const val CHANGE_SYSTEM_VOLUME_AND_HIDE_INDICATOR: Int = 3
        public const val CHANGE_PLAYER_VOLUME_AND_SHOW_INDICATOR: Int = 5
        public const val CHANGE_SYSTEM_VOLUME_AND_SHOW_INDICATOR: Int = 7
    }
}
