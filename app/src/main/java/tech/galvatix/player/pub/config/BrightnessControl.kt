package tech.galvatix.player.pub.config

import androidx.annotation.IntDef

/**
 * Mode of behaviour when changing the brightness of the window.
 */
@IntDef(
    flag = true,
    value = [
        BrightnessControl.CHANGE_WINDOW_BRIGHTNESS_AND_HIDE_INDICATOR,
        BrightnessControl.CHANGE_WINDOW_BRIGHTNESS_AND_SHOW_INDICATOR
    ]
)
/**
 * This annotation has no retention given, so it defaults to runtime, unlike EndScreen, which keeps
 * only the source.
 */
@Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE)
annotation class BrightnessControl {
    /**
     * NOT_CHANGE_BRIGHTNESS is missing from the IntDef value list, so lint may flag 0 even though
     * it is declared here.
     */
    companion object {

        /**
         * Do not change the window brightness, do not display the value change indicator.
         */
        const val NOT_CHANGE_BRIGHTNESS = 0

        /**
         * Change window brightness without showing indicator.
         */
        const val CHANGE_WINDOW_BRIGHTNESS_AND_HIDE_INDICATOR = 1

        /**
         * Change window brightness and show indicator.
         */
        const val CHANGE_WINDOW_BRIGHTNESS_AND_SHOW_INDICATOR = 3
    }
}
