package tech.galvatix.player.uma.domain.model.lockscreen

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Why content is locked: a blocking rule ("blocking_rule"), paid access ("paid_access") or another
 * lock, with its texts in several languages.
 */
class Detail(
    @Expose
    @SerializedName("id")
    val id: String? = null,
    @Expose
    @SerializedName("name")
    val name: String? = null,
    @Expose
    @SerializedName("type")
    val type: String? = null,
    @Expose
    @SerializedName("url")
    val url: String? = null,
    @Expose
    @SerializedName("url_stat")
    val urlStat: String? = null,
    @Expose
    @SerializedName("image")
    val image: String? = null,
    @Expose
    @SerializedName("languages")
    val languages: List<Language>? = null,
    @Expose
    @SerializedName("use_video_thumbnail")
    val useVideoThumbnail: Boolean? = null,
    @Expose
    @SerializedName("referer")
    val referer: String? = null,
    @Expose
    @SerializedName("access_url")
    val accessUrl: String? = null,
    @Expose
    @SerializedName("purchase_url")
    val purchaseUrl: String? = null,
    @Expose
    @SerializedName("start_date")
    val startDate: Date? = null,
    @Expose
    @SerializedName("end_date")
    var endDate: Date? = null,
    @Expose
    @SerializedName("authentication_required")
    val authenticationRequired: Boolean? = null
)
