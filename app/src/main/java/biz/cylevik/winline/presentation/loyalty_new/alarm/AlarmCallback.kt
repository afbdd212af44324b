/*
 * Declares one callback, onSendRequestForReloadDailyBonus, for implementers to handle.
 */
package biz.cylevik.winline.presentation.loyalty_new.alarm

interface AlarmCallback {
    fun onSendRequestForReloadDailyBonus()
}
