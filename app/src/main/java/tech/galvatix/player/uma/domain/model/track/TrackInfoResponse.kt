package tech.galvatix.player.uma.domain.model.track

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import tech.galvatix.player.uma.domain.model.lockscreen.Detail
import tech.galvatix.player.uma.domain.model.lockscreen.LockScreen

/**
 * Track details data (info about content)
 *
 * @property id unique id
 * @property videoUrl url(not manifest)
 * @property html needed for embeds player
 * @property isLicensed mark this content with licences or copyright
 * @property size bytes
 * @property duration sec.
 */
class TrackInfoResponse(
    @Expose
    override val id: String?,
    @Expose
    @SerializedName("video_url")
    override val videoUrl: String?,
    @Expose
    override val html: String?,
    @Expose
    @SerializedName("is_licensed")
    override val isLicensed: Boolean?,
    @Expose
    @SerializedName("gpmd_id")
    override val gpmdId: Int?,
    @Expose
    @SerializedName("gpmd_puidl")
    override val gpmdPuidl: Int?,
    @Expose
    @SerializedName("author")
    override val author: Author?,
    @Expose
    override val size: Int?,
    @Expose
    override val duration: Int?,
    @Expose
    @SerializedName("posting_author_id")
    override val postingAuthorId: Any?,
    @Expose
    @SerializedName("has_video")
    override val hasVideo: Boolean?,
    @Expose
    @SerializedName("captions")
    override val captions: Array<Caption>?,
    @Expose
    @SerializedName("cuepoints")
    override val cuePoints: Array<CuePoint>?,
    @Expose
    override val tags: Array<Any?>?,
    @Expose
    override val category: Category?,
    @Expose
    @SerializedName("thumbnail_url")
    override val thumbnailUrl: String?,
    @Expose
    @SerializedName("is_livestream")
    override val isLivestream: Boolean?,
    @Expose
    @SerializedName("title")
    override val title: String?,
    @Expose
    @SerializedName("is_adult")
    override val isAdult: Boolean?,
    @Expose
    @SerializedName("is_hidden")
    override val isHidden: Boolean?,
    @Expose
    @SerializedName("track_id")
    override val trackId: Int?,
    @Expose
    @SerializedName("is_external")
    override val isExternal: Boolean?,
    @Expose
    override val pepper: Any?,
    @Expose
    @SerializedName("detail")
    override var detail: Detail?,
) : TrackInfo,
    LockScreen
