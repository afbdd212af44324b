package biz.cylevik.winline.presentation.coupon.ingame

import java.util.Locale

/**
 * Analytics event of an odd added from the bets in game: where the event belongs, the koef of the
 * line now and the koef taken, and whether the taken koef was raised.
 */
class KoefAddEvent(
    val leagueId: Int,
    val sportId: Int,
    val eventId: Int,
    val outcomeValue: String,
    val koefValue: String,
    val isElevated: Boolean
) {
    companion object {
        /** Koefs are reported with two decimals and a dot, e.g. 1.5 -> "1.50". */
        fun formatOutcomeValue(value: Double): String = String.format(Locale.US, "%.2f", value)
    }
}
