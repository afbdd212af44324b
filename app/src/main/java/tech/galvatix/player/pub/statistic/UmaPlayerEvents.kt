/*
 * Integer codes for player events. They are passed to EventListener.onEvent and used as
 * EventManager's subscriber keys. Source retention limits the annotation to compile-time use on
 * types, parameters and classes.
 */
package tech.galvatix.player.pub.statistic

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * События
 */
@Retention(
    AnnotationRetention.SOURCE
)
@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.CLASS)
annotation class UmaPlayerEvents {

    companion object {

        /**
         * The numbering has gaps at 1–2 and 18–20. Codes only need to be distinct, because
         * EventManager matches listeners by the exact value.
         */
        const val IDLE = 0
        const val CONTENT_LOADING = 3
        const val CONTENT_LOADED = 4
        const val METADATA_LOADED = 5
        const val BUFFERING_FINISHED = 6
        const val SEEKING = 7
        const val SEEKING_FINISHED = 8
        const val RENDER_FIRST_FRAME = 9
        const val READY = 10
        const val PLAY = 11
        const val PAUSE = 12
        const val FINISH = 13
        const val MUTE = 14
        const val UNMUTE = 15
        const val BUFFERING = 16
        const val ON_POSITION_CHANGED = 17
        const val ERROR = 21
        const val CONFIGURED = 22
        const val COMPONENTS_CHANGED = 23
        const val CONTROLS_SHOW = 24
        const val CONTROLS_HIDE = 25
        const val FULLSCREEN_ON = 26
        const val FULLSCREEN_OFF = 27
    }
}
