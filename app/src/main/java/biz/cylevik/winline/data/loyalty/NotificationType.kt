/*
 * Pairs each daily bonus notification kind with its shared preference keys for last-shown date and
 * shown flag, used by LoyaltyRepository.
 */
package biz.cylevik.winline.data.loyalty

// Перечисление для типов уведомлений
enum class NotificationType(val lastDateKey: String, val shownKey: String) {
    TOAST(
        LoyaltyRepository.KEY_RELOAD_DAILY_BONUS_TOAST_SHOWN_LAST_DATE,
        LoyaltyRepository.KEY_RELOAD_DAILY_BONUS_TOAST_SHOWN
    ),
    BADGE(
        LoyaltyRepository.KEY_RELOAD_DAILY_BONUS_NOTIFICATION_SHOWN_LAST_DATE,
        LoyaltyRepository.KEY_RELOAD_DAILY_BONUS_PROFILE_BADGE_SHOWN
    )
}
