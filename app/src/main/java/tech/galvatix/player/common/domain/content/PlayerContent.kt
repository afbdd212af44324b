/*
 * Contract for playable content, which exposes one media source, plus a shared app-name constant.
 */
package tech.galvatix.player.common.domain.content

import com.google.android.exoplayer2.source.BaseMediaSource

interface PlayerContent {
    val mediaSource: BaseMediaSource

    companion object {
        const val APP_NAME = "UmaPlayerAndroid"
    }
}
