/*
 * The nested Component and Type annotations hold plain int codes: Component has one code for each
 * request or playback stage from OPTIONS to STREAMS, and Type one for each kind of failure.
 */
package tech.galvatix.player.uma.domain.model.error

import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Target

@Target(AnnotationTarget.TYPE, AnnotationTarget.CLASS)
annotation class UmaError {

    @Target(AnnotationTarget.TYPE, AnnotationTarget.CLASS)
    annotation class Component {
        /**
         * The codes run from 0 to 7 without gaps.
         */
        companion object {
            const val OPTIONS = 0
            const val TRACKINFO = 1
            const val BALANCER = 2
            const val PLAYLIST = 3
            const val CHUNK = 4
            const val CHUNK_TS = 5
            const val PLAYER = 6
            const val STREAMS = 7
        }
    }

    /**
     * Unlike Component, Type can also be placed on value parameters.
     */
    @Target(AnnotationTarget.TYPE, AnnotationTarget.CLASS, AnnotationTarget.VALUE_PARAMETER)
    annotation class Type {
        /**
         * The codes run from 0 to 5 and reuse Component's numbers, so a bare int only has meaning
         * once you know which set it comes from.
         */
        companion object {
            const val HTTP = 0
            const val PARSING = 1
            const val TIMEOUT = 2
            const val EXCEPTION = 3
            const val CONFIGURATION = 4
            const val PREPARE = 5
        }
    }
}
