/*
 * Enum whose value holds lowercase text. AnalyticsUtils keeps one in dataVerificationSource.
 */
package biz.cylevik.winline.presentation.utils.analytics

enum class DataVerificationSource(val value: String) {
    PASSPORT("passport"),
    ESIA("esia"),
    TINKOFF("tinkoff")
}
