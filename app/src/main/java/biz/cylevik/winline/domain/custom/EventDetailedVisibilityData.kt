/*
 * Holds nullable detail-screen colours, theme and fact flag, plus a required list of integer ids.
 */
package biz.cylevik.winline.domain.custom

data class EventDetailedVisibilityData(
    val backgroundDetailed: String?,
    val textColor: String?,
    val stbTheme: Int?,
    val hasFact: Boolean?,
    val listId: List<Int>
)
