/*
 * Holds one outright's title, live and yes/no flags, sort value and lines.
 */
package biz.cylevik.winline.presentation.filter.list.filter.data

data class OutrightData(
    val isLiveOutright: Boolean,
    val isYesNoType: Boolean,
    val title: String,
    val lines: List<LineWithMarket>,
    val sort: Int
)
