/*
 * Parcelable story source: an image url, or a drawable resource fallback.
 */
package biz.cylevik.winline.presentation.favourite_team.stories

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StoriesItem(
    val drawableId: Int?,
    val url: String?
) : Parcelable
