/*
 * Immutable styling data for a sport event: background and status bar colors, a pattern, button
 * text and background themes, an icon, an image, a text color and a list of ids; as a data class
 * it compares all fields.
 */
package biz.cylevik.winline.domain.custom

data class SportEventVisibilityData(
    val backgroundDetailed: String?,
    val darlingBackgroundColorDetailed: String?,
    val darlingPattern: Int?,
    val statusBarColor: String?,
    val btnTxtTheme: Int?,
    val btnBgTheme: Int?,
    val listId: List<Int>,
    val iconUrl: String?,
    val iconColor: String?,
    val imgUrl: String?,
    val textColor: String?,
)
