/*
 * Names the three push bet origins. EXPRESS_OF_DAY also changes the reported bet type.
 */
package biz.cylevik.winline.presentation.utils.analytics

enum class PushBetSource(val source: String) {
    COUPONE("coupone"),
    FAST("fast"),
    EXPRESS_OF_DAY("express_day")
}
