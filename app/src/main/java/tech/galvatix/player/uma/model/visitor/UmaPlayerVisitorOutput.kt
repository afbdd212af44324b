/*
 * Read-only view of the same state, adding the profile and the config-driven playWhenReady flag.
 */
package tech.galvatix.player.uma.model.visitor

import tech.galvatix.player.pub.provider.model.Content

internal interface UmaPlayerVisitorOutput : UmaPlayerProfileVisitor {
    val content: Content?

    val viewerId: Int?

    val bandwidth: Long?

    val bitrate: Int

    val lastChunkTimeToCurrentTime: Pair<Long, Long>?

    val chunkUrl: String?

    val playWhenReady: Boolean
}
