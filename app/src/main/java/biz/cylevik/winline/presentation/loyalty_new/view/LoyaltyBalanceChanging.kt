/*
 * Declares a single callback that hands a NewLoyaltyLevel to whichever implementer updates its
 * progress bar.
 */
package biz.cylevik.winline.presentation.loyalty_new.view

import biz.cylevik.winline.presentation.loyalty_new.NewLoyaltyLevel

interface LoyaltyBalanceChanging {
    fun updateProgressBar(item: NewLoyaltyLevel)
}
