/*
 * Enumerates the kinds of battle-pass toast: account linking, reward area, reward choice and two
 * error cases.
 */
package biz.cylevik.winline.presentation.views.toast_notification

public enum class BattlePassToastType {
    LINKING_ACCOUNT,
    REWARD_AREA,
    ERROR_LINK_ACCOUNT,
    ERROR,
    CHOICE_REWARD_TYPE
}
