/*
 * Holds one player's playback state, seen through two interfaces. Through the input interface
 * other code writes bitrate, bandwidth, content, chunk data and viewer id, and the output
 * interface reads them back. Profile updates arrive through onProfileChanged. playWhenReady is set
 * only by this class's own listener, on the CONFIGURED event.
 */
package tech.galvatix.player.uma.model.visitor

import tech.galvatix.player.pub.config.BaseUmaConfig
import tech.galvatix.player.pub.provider.model.Content
import tech.galvatix.player.pub.statistic.EventBundle
import tech.galvatix.player.pub.statistic.EventBundleExtras
import tech.galvatix.player.pub.statistic.EventListener
import tech.galvatix.player.pub.statistic.UmaPlayerEvents

internal class UmaPlayerVisitor : UmaPlayerVisitorInput, UmaPlayerVisitorOutput,
    ProfileChangeListener {
    override var bitrate: Int = 0
    override var bandwidth: Long? = null
    override var content: Content? = null
    override var viewerId: Int? = null
    override var lastChunkTimeToCurrentTime: Pair<Long, Long>? = null
    override var chunkUrl: String? = null
    /**
     * The setter is private, so the CONFIGURED handler is the only writer. The value stays false
     * until that event arrives.
     */
    override var playWhenReady = false
        private set

    override var profile: String? = null

    override fun onProfileChanged(profile: String?) {
        this.profile = profile
    }

    // event CONFIGURED carries the player config as its first item
    override val events: IntArray = intArrayOf(UmaPlayerEvents.CONFIGURED)

    override val umaEventListener: EventListener = object : EventListener {
        override fun onEvent(
            event: Int,
            data: EventBundle?
        ) {
            if (event == UmaPlayerEvents.CONFIGURED) {
                (data?.get(EventBundleExtras.CONFIG) as? BaseUmaConfig)?.playWhenReady?.let {
                    playWhenReady = it
                }
            }
        }
    }
}
