/*
 * Listener contract for receiving a balance update, which may be null.
 */
package biz.cylevik.winline.presentation.mainscreen

import biz.cylevik.winline.domain.profile.Balance

interface BalanceChanging {

    fun balanceUpdated(balance: Balance?)
}
