/*
 * Annotation for Int parameters and types that carry a component event code, with the codes kept
 * as constants in its companion object.
 */
package tech.galvatix.player.pub.component

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * Runtime retention keeps the annotation visible through reflection, not only to the compiler.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
annotation class ComponentEvents {
    /**
     * Each code must differ from every other, because subscribers match events by Int equality. A
     * duplicate would deliver one event to listeners of both.
     */
    companion object {
        // General events
        const val COMPONENTS_READY = 10000

        // UI based events
        const val ON_RESUME = 10001
        const val ON_START = 10002

        const val ON_FULLSCREEN_PRESSED = 10010
        const val ON_SINGLE_TAP_SCREEN = 10011
        const val ON_DOUBLE_TAP_SCREEN = 10012
        const val PIP_SHOW = 10013
        const val PIP_HIDE = 10014
        const val PIP_CLOSE = 10015
        const val HIDE_CONTROLS = 10016
        const val SHOW_CONTROLS = 10017
        const val ON_VIDEO_SIZE_CHANGED = 10018
        const val VISIBLE_CONTROLS = 10019
        const val INVISIBLE_CONTROLS = 10020
        const val USER_INTERACT_WITH_PANEL = 10021
        const val QUALITY_PANEL_SHOW = 10022
        const val VIDEO_SWITCH_BUTTON_IDS_FETCHED = 10023
        const val VIDEO_SWITCH_BUTTON_PRESSED = 10024
        /**
         * From here the codes have six digits, 100025 upward, rather than continuing as 10025.
         */
        const val ON_VERTICAL_SCROLL = 100025
        const val TRACK_COUNT_FETCHED = 100026
        const val CAPTIONS_CUE_POINT = 100027
        const val START_SHOWING_VOLUME_INDICATOR = 100028
        const val START_SHOWING_BRIGHTNESS_INDICATOR = 100029
        const val ON_PREPARE_CONTENT = 100030

        const val ON_PREPARE_ERROR = 100031

        // Lifecycle events
        const val ON_PAUSE = 10003
        const val ON_DESTROY_VIEW = 10004
        const val ON_STOP = 10005
        const val ON_ACTIVITY_RESULT = 10006
        const val ON_PIP_MODE_CHANGED = 10007
    }
}
