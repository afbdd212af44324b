/*
 * Holds nullable icon and image URLs, colors and text, plus a non-null list of integer ids.
 */
package biz.cylevik.winline.domain.custom

data class SpecialVisibilityData(
    val iconUrl: String?,
    val imgUrl: String?,
    val stbColor: String?,
    val text: String?,
    val textColor: String?,
    val iconColor: String?,
    val listId: List<Int>,
)
