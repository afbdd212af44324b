package tech.galvatix.player.pub.model

import java.util.Date
import tech.galvatix.player.uma.domain.model.lockscreen.Language

/**
 * Public copy of a lock screen's detail.
 */
data class Detail(
    val id: String?,
    val name: String?,
    val type: String?,
    val url: String?,
    val urlStat: String?,
    val image: String?,
    val languages: List<Language>?,
    val useVideoThumbnail: Boolean?,
    val referer: String?,
    val accessUrl: String?,
    val purchaseUrl: String?,
    val startDate: Date?,
    val endDate: Date?,
    val authenticationRequired: Boolean?
)
