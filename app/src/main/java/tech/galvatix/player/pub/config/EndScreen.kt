package tech.galvatix.player.pub.config

import androidx.annotation.IntDef

/**
 * Mode of behaviour when the end of the media content is reached.
 */
@Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE)
@IntDef(flag = true, value = [EndScreen.REPEAT, EndScreen.PLAY])
@Retention(AnnotationRetention.SOURCE)
annotation class EndScreen {
    /**
     * With flag = true, the values can be combined as bits; since REPEAT is 0, combining it with
     * PLAY gives just PLAY.
     */
    companion object {

        /**
         * Repeat playback when reaching the end of the media content.
         */
        const val REPEAT = 0

        /**
         * Show end screen when the end of the media content is reached.
         */
        const val PLAY = 1
    }
}
