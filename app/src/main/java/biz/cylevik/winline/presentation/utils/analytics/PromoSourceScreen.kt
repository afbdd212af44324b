/*
 * Pairs each promo entry point with its source string, including the auto identification versions,
 * freebet and an empty UNKNOWN.
 */
package biz.cylevik.winline.presentation.utils.analytics

enum class PromoSourceScreen(val source: String) {
    AUTO("auto"),
    BANNER("banner"),
    PROFILE_BANNER("profile_banner "),
    TOAST("toast"),
    WITHDRAWL("withdrawl"),
    AUTO_IDENT_V4("auto_ident_V4"),
    AUTO_IDENT_V3("auto_ident_V3"),
    FREEBET("freebet"),
    UNKNOWN("")
}
