/*
 * Handles a failed bet attempt. It clears the timer for its tag, picks the controller error screen
 * matching the throwable, then resets the controller's accepted and in-process flags and removes
 * all overlays. Only MakeOrdinarBetValidator.Error subtypes get specific messages.
 */
package biz.cylevik.winline.presentation.mainscreen.fast_bet

import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel
import biz.cylevik.winline.presentation.utils.helper.TimerHelper

import io.reactivex.rxjava3.functions.Consumer

internal class MakeOrdinarBetControllerTryToMakeBetDisposableClosure2(
        private val tag: TimerHelper.Tag,
        private val controller: MakeOrdinarBetController,
        private val bet: BetInCouponViewModel
) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        TimerHelper.clear(tag)
        when (val error = it as? MakeOrdinarBetValidator.Error) {
            // The safe cast gives null for any throwable that is not a validator error, such as a
            // network failure, so all of those share the default error with argument 0.
            null -> controller.showDefaultError(0)
            is MakeOrdinarBetValidator.Error.NotAuth -> controller.showNotAuthState()
            is MakeOrdinarBetValidator.Error.NotIdentified -> controller.showNotIdentifyError(error)
            is MakeOrdinarBetValidator.Error.BetBlocked -> {
                controller.showBestBlockedError(error.bet)
            }
            is MakeOrdinarBetValidator.Error.SumLessThanMin -> {
                controller.showSumLessThanMinError(error.bet)
            }
            is MakeOrdinarBetValidator.Error.NoWinning -> {
                controller.showNoWinningError(error.bet)
            }
            is MakeOrdinarBetValidator.Error.SumMoreThanBalance -> {
                controller.showSumMoreThanBalanceError(error.bet)
            }
            is MakeOrdinarBetValidator.Error.SumMoreThanMax -> {
                // A maxSum of 30.0 shows the incorrect-max error for the closure's own bet, while
                // 50.0 or more shows the over-max error with error.bet and the limit.
                if (error.maxSum < 50.0) {
                    controller.showMaxSumIncorrectError(bet)
                } else {
                    controller.showSumMoreThanMaxError(error.bet, error.maxSum)
                }
            }
        }
        // This runs after every branch, so the flags and overlays are reset whatever the error
        // was.
        controller.isBetAccepted = false
        controller.isProcessMakeBet = false
        controller.removeAllOverlays()
    }
}
