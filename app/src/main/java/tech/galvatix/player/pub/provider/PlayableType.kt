package tech.galvatix.player.pub.provider

import kotlin.annotation.AnnotationRetention

/** Возможные типы контента, в которые может быть завёрнут видеофайл. */
@Retention(AnnotationRetention.SOURCE)
public annotation class PlayableType {
    /**
     * Values are plain Int constants, checked only at source level because retention is SOURCE.
     */
    public companion object {
        /** Progressive vod */
        public const val VOD: Int = 0

        /** m3u8 HLS format */
        public const val HLS: Int = 1

        /** m3u8 HLS format with HDR capability */
        public const val HDR: Int = 2
    }
}
