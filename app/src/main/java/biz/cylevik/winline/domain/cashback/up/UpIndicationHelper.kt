/*
 * Pure checks on daily cashback figures, used to decide which of three growth indication
 * conditions currently hold.
 */
package biz.cylevik.winline.domain.cashback.up

class UpIndicationHelper {

    /**
     * Holds when the percent is above the minimum and there were no bets today.
     */
    fun isFirstConditionSuccess(betDaily: Int, cashbackPercent: Int, minCashbackPercent: Int): Boolean {
        return cashbackPercent > minCashbackPercent && betDaily == 0
    }

    fun isSecondConditionSuccess(betDaily: Int, minBetForCashBack: Int, depositDaily: Int, minDepositForCashBack: Int): Boolean {
        return depositDaily >= minDepositForCashBack && betDaily < minBetForCashBack
    }

    /**
     * Holds when cashback is not granted by the current figures but was granted today.
     */
    fun isThirdConditionSuccess(isCashbackGranted: Boolean, wasCashBackGrantedToday: Boolean): Boolean {
        return !isCashbackGranted && wasCashBackGrantedToday
    }
}
