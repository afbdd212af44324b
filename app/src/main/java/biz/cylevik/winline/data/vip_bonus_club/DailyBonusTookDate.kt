/*
 * Four states for when a daily bonus was taken, including no date.
 */
package biz.cylevik.winline.data.vip_bonus_club

enum class DailyBonusTookDate {
    TODAY_BEFORE_TEN,
    TODAY_AFTER_TEN,
    YESTERDAY_AFTER_TEN,
    NO_HISTORY_BONUS_DATE}
