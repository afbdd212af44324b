/*
 * Distinct integer constants 0 to 17, suited as keys of the int-keyed EventBundle. Source
 * retention means the annotation exists only during compilation.
 */
package tech.galvatix.player.pub.statistic

import kotlin.annotation.AnnotationRetention

@Retention(
    AnnotationRetention.SOURCE
)
annotation class EventBundleExtras {

    companion object {

        /**
         * Every value must stay unique: two extras with the same number would overwrite each other
         * in one bundle.
         */
        const val CONFIG = 0
        const val CONTENT = 1
        const val METADATA = 2
        const val ERROR = 3
        const val PIP_MODE = 4
        const val REQUEST_CODE = 5
        const val PROVIDER = 6

        const val CONTENT_ID = 7
        const val VIDEO_WIDTH = 8
        const val VIDEO_HEIGHT = 9
        const val BUNDLE = 10

        const val PREV = 11
        const val NEXT = 12
        const val DISTANCE_Y = 13
        const val X = 14
        const val UMA_CONTENT_PARAMS = 15
        const val TRACK_COUNT = 16
        const val SHOULD_ROTATE = 17

    }
}
