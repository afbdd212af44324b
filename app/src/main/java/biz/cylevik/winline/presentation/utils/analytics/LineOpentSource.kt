/*
 * Pairs each place the line can be opened from with a source tag. Every tag is lowercase except
 * FT, which is uppercase.
 */
package biz.cylevik.winline.presentation.utils.analytics

enum class LineOpentSource(val source:String) {
    COUPON("coupon"),
    EXPRESS("express"),
    PUSH("push"),
    SMS("sms"),
    LP("lp"),
    MENU("menu"),
    BANNER("banner"),
    TOOLBAR("toolbar"),
    FACT_CUSTOM("fact_custom"),
    FACT_MAIN("fact_main"),
    FAVORITE("favorite"),
    FT("FT")
}
