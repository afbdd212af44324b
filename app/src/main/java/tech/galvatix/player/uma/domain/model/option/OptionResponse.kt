/*
 * Receives the whole JSON options reply through Gson and exposes it through two interfaces,
 * OptionSuccess and LockScreen, so one parsed object can be handed to code that needs either view.
 * Each field maps one JSON key by @SerializedName and is nullable, so a missing key leaves null.
 * Only detail is a var, as LockScreen requires, so it can be swapped after parsing, while the rest
 * stay fixed once built.
 */
package tech.galvatix.player.uma.domain.model.option

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import tech.galvatix.player.statistic.domain.model.UmaStat
import tech.galvatix.player.uma.domain.model.lockscreen.Detail
import tech.galvatix.player.uma.domain.model.lockscreen.LockScreen
import tech.galvatix.player.uma.domain.model.option.success.AclAccess
import tech.galvatix.player.uma.domain.model.option.success.Appearance
import tech.galvatix.player.uma.domain.model.option.success.EncryptionRules
import tech.galvatix.player.uma.domain.model.option.success.LiveStopStub
import tech.galvatix.player.uma.domain.model.option.success.LiveStreams
import tech.galvatix.player.uma.domain.model.option.success.Meta
import tech.galvatix.player.uma.domain.model.option.success.OptionSuccess
import tech.galvatix.player.uma.domain.model.option.success.VideoBalancer

class OptionResponse(

    @SerializedName("id")
    override val id: Int?,

    @SerializedName("thumbnail_url")
    override val thumbnailUrl: String?,

    @SerializedName("viewer")
    override val viewer: Int?,

    @SerializedName("black_rabbit")
    override val blackRabbit: Boolean?,

    @SerializedName("skin")
    override val skin: Any?,

    @SerializedName("appearance")
    override val appearance: Appearance?,

    @SerializedName("video_balancer")
    override val videoBalancer: VideoBalancer?,

    @SerializedName("live_streams")
    override val liveStreams: LiveStreams?,

    @SerializedName("advert")
    override val advert: List<Any>?,

    @SerializedName("log_level")
    override val logLevel: Int?,

    @SerializedName("acl_access")
    override val aclAccess: AclAccess?,

    @SerializedName("meta")
    override val meta: Meta?,

    @SerializedName("referer")
    override val referer: String?,

    @SerializedName("fts")
    override val fts: Int?,

    @SerializedName("live_stop_stub")
    override val liveStopStub: LiveStopStub?,

    @SerializedName("stat")
    override val stat: Array<UmaStat>?,

    @SerializedName("extended_balancer")
    override val extendedBalancer: Map<String, EncryptionRules>?,

    @Expose
    @SerializedName("detail")
    override var detail: Detail?

) : OptionSuccess, LockScreen
