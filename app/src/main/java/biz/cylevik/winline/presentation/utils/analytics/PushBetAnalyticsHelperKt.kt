/*
 * Maps a placed bet's state to the bet type label used in push bet analytics, with a separate
 * label for express of the day.
 */
@file:JvmName("PushBetAnalyticsHelperKt")

package biz.cylevik.winline.presentation.utils.analytics

import biz.cylevik.winline.presentation.mainscreen.MakeBetSuccessController

fun MakeBetSuccessController.State.getBetTypeByState(source: PushBetSource): String {
    // express_day needs both conditions. An ExpressState coming from EXPRESS_OF_DAY still falls
    // through to express.
    if (source == PushBetSource.EXPRESS_OF_DAY
            && this is MakeBetSuccessController.State.ExpressBonusState) {
        return "express_day"
    }
    return when (this) {
        is MakeBetSuccessController.State.MultiOrdinarState,
        is MakeBetSuccessController.State.OrdinarState -> {
            "ordinar"
        }


        is MakeBetSuccessController.State.ExpressBonusState,
        is MakeBetSuccessController.State.ExpressState -> {
            "express"
        }

        is MakeBetSuccessController.State.SystemState -> "system"
    }
}
