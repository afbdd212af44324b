/*
 * Pairs smart engine entry points, such as banners, withdrawal, passport scan and selfie, with
 * lowercase source strings.
 */
package biz.cylevik.winline.presentation.utils.analytics

enum class SmartEngineSource(val source: String) {
    WITHDRAWL("withdrawl"),
    PROFILE_BANNER("profile_banner"),
    MOBILE_BANNER("mobile_banner"),

    SCAN_PASSPORT("scan_passport"),
    TAKE_SELFIE("take_selfie")
}
