/*
 * Read-only view of the parsed options reply, implemented by OptionResponse, which leaves out the
 * detail that LockScreen carries. Every member is nullable, so callers handle absent keys
 * themselves.
 */
package tech.galvatix.player.uma.domain.model.option.success

import tech.galvatix.player.statistic.domain.model.UmaStat

interface OptionSuccess {
    val id: Int?
    val thumbnailUrl: String?
    val viewer: Int?
    val blackRabbit: Boolean?
    val skin: Any?
    val appearance: Appearance?
    val videoBalancer: VideoBalancer?
    val liveStreams: LiveStreams?
    val advert: List<Any?>?
    val logLevel: Int?
    val aclAccess: AclAccess?
    val meta: Meta?
    val referer: String?
    val fts: Int?
    val liveStopStub: LiveStopStub?
    val stat: Array<UmaStat>?
    val extendedBalancer: Map<String, EncryptionRules>?
}
