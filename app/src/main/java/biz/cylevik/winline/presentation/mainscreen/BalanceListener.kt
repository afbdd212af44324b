/*
 * Declares a single callback that is handed each new Balance value.
 */
package biz.cylevik.winline.presentation.mainscreen

import biz.cylevik.winline.domain.profile.Balance

interface BalanceListener {
    fun balanceChanged(balance: Balance)
}
