/*
 * Builds the analytics parameter bundle that counts a user's free bets by type. Subclasses attach
 * it to the events they send.
 */
package biz.cylevik.winline.presentation.utils.analytics

import android.os.Bundle
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.presentation.utils.analytics.FreebetAnalyticsKey.NEWBIE_COUNT
import biz.cylevik.winline.presentation.utils.analytics.FreebetAnalyticsKey.PLAYER_COUNT
import biz.cylevik.winline.presentation.utils.analytics.FreebetAnalyticsKey.VIP_COUNT

abstract class AnalyticsHelper {

    /**
     * Groups the list by type once, then writes one count for each of three keys. A missing type
     * gets 0, so all three keys are always present. For example, two NEWBIE bets and one VIP bet
     * give 2, 0 and 1. Bets of any other type are not counted.
     */
    protected fun getFreeBetsParams(freeBets: List<FreeBet>): Bundle {
        val groupedBets = freeBets.groupBy { it.type }
        val params = Bundle().apply {
            putInt(NEWBIE_COUNT, groupedBets[FreeBet.Type.NEWBIE]?.size ?: 0)
            putInt(PLAYER_COUNT, groupedBets[FreeBet.Type.PLAYER]?.size ?: 0)
            putInt(VIP_COUNT, groupedBets[FreeBet.Type.VIP]?.size ?: 0)
        }
        return params
    }

}
