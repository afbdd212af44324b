/*
 * Describes a promotion card with its images, text, button deeplink, conditions, story id and
 * audience, and is Parcelable so it can be passed between Android components.
 */
package biz.cylevik.winline.data.network.responses.promotions

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.time.LocalDateTime

/**
 * Parcelize generates the parcel code from the constructor properties.
 */
@Parcelize
class Promotion (
    val id: Int,
    val sort: Int,
    val endDate: LocalDateTime?,
    val imgUrl: String,
    val bigImgUrl: String,
    val textColor: String,
    val stbTheme: Int,
    val title: String,
    val delegateDescription: String,
    val btnText: String,
    val deeplink: String,
    val detailedDescription: String,
    val conditionals: List<String>,
    val storyId: String,
    val promotionAvailability: PromotionAvailability
): Parcelable
