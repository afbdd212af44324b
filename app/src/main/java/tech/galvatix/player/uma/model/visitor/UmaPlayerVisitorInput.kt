/*
 * Write side of the visitor: mutable playback fields, plus the event codes to observe and the
 * listener that receives them.
 */
package tech.galvatix.player.uma.model.visitor

import tech.galvatix.player.pub.provider.model.Content
import tech.galvatix.player.pub.statistic.EventListener

internal interface UmaPlayerVisitorInput {

    var bitrate: Int

    var bandwidth: Long?

    var content: Content?

    var viewerId: Int?

    var lastChunkTimeToCurrentTime: Pair<Long, Long>?

    // observing fields

    var chunkUrl: String?

    // observing events

    val events: IntArray

    val umaEventListener: EventListener
}
