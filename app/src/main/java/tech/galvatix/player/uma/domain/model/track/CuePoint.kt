package tech.galvatix.player.uma.domain.model.track

import com.google.gson.annotations.SerializedName

/**
 * Cuepoints time(used for some purpose by uma)
 *
 * @property chapterType type(PROGRAM,ADVERTISING,PROMO,INTRO,CAPTIONS)
 * @property timeSec sec. when cuepoint must fire
 * @property name for some mechanism like chapters
 * @property isPause should we pause video, when cuepoint fired
 * @property forbidSeek disable seeking around this cuepoint time
 * @property overlayUrl can be used for advertising, to open url(link)
 */
class CuePoint(
    @SerializedName("chapter_type")
    val chapterType: String?,

    @SerializedName("time")
    val timeSec: Int,

    @SerializedName("name")
    val name: String?,

    @SerializedName("is_pause")
    val isPause: Boolean,

    @SerializedName("show_navigation")
    val showNavigation: Boolean,

    @SerializedName("forbid_seek")
    val forbidSeek: Boolean,

    @SerializedName("chapter_title")
    val chapterTitle: String?,

    @SerializedName("chapter_owner_id")
    val chapterOwnerId: String?,

    @SerializedName("overlay_title")
    val overlayTitle: String?,

    @SerializedName("overlay_url")
    val overlayUrl: String?
)
