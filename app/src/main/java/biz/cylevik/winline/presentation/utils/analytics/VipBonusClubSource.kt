/*
 * Pairs each entry point into the VIP bonus club, including the old club, with a lowercase source
 * string.
 */
package biz.cylevik.winline.presentation.utils.analytics

enum class VipBonusClubSource(val source: String) {
    OLD_CLUB("old_club"),
    MENU("menu"),
    POPUP("popup"),
    TOPBAR("topbar"),
    PROFILE("profile"),
    TOASTER("toaster"),
    LP("lp"),
    PUSH("push"),
    SMS("sms")

}
