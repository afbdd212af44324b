/*
 * Holds one playback's id, provider class and URL with its changeable player state; volume and
 * position stay null until set, and isPlaying starts true.
 */
package tech.galvatix.player.common.utils.extension.pip

import tech.galvatix.player.pub.provider.Provider

/**
 * Текущее состояние воспроизведения плеера.
 */
internal class PlaybackStatus(
    val id: Any,
    val providerClass: Class<out Provider>,
    val url: String
) {

    var isFullScreen = false
    var isMute = false
    var isNeedRestore = false
    var volume: Float? = null
    var position: Long? = null
    var isPlaying: Boolean = true
}
