/*
 * Sends analytics events for taps in the left menu, and every event sent carries the per-type
 * free-bet counts from the base helper. One overload passes on an event name chosen by the caller.
 * The other two build a fixed name from the tour's type and state, and one of them also uses the
 * tapped free-bet type. Each path that sends an event builds the counts bundle and passes it, with
 * the name, to AnalyticsUtils.sendFirebaseEvent.
 */
package biz.cylevik.winline.presentation.utils.analytics

import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.x5.X5Tour

class LeftMenuAnalyticsHelper : AnalyticsHelper() {

    fun sendAnalyticsWithParams(
        analyticsEvent: String,
        freebets: List<FreeBet>
    ) {
        // The event name is sent unchanged; this overload only adds the counts.
        val params = getFreeBetsParams(freebets)
        AnalyticsUtils.sendFirebaseEvent(analyticsEvent, params)
    }

    /** Взаимодействие с карточкой турнира в левом меню **/
    fun sendAnalyticsWithParams(
        tour: X5Tour,
        freebets: List<FreeBet>
    ) {
        val params = getFreeBetsParams(freebets)
        // Any tour type other than SPORT takes the else branch and gets the CHGK event names.
        if (tour.tourType == X5Tour.Type.SPORT) {
            // The state sets the middle of the name: OPEN gives OPEN, IN_GAME gives GAME and
            // COMPLETED gives CLOSE. For example, a SPORT tour in IN_GAME sends MENU_X5_GAME_TAP.
            when (tour.state) {
                X5Tour.State.OPEN -> {
                    AnalyticsUtils.sendFirebaseEvent("MENU_X5_OPEN_TAP", params)
                }
                X5Tour.State.IN_GAME -> {
                    AnalyticsUtils.sendFirebaseEvent("MENU_X5_GAME_TAP", params)
                }
                X5Tour.State.COMPLETED -> {
                    AnalyticsUtils.sendFirebaseEvent("MENU_X5_CLOSE_TAP", params)
                }
            }
        } else {
            when (tour.state) {
                X5Tour.State.OPEN -> {
                    AnalyticsUtils.sendFirebaseEvent("MENU_CHGK_OPEN_TAP", params)
                }
                X5Tour.State.IN_GAME -> {
                    AnalyticsUtils.sendFirebaseEvent("MENU_CHGK_GAME_TAP", params)
                }
                X5Tour.State.COMPLETED -> {
                    AnalyticsUtils.sendFirebaseEvent("MENU_CHGK_CLOSE_TAP", params)
                }
            }
        }

    }

    /** Взаимодействие с типом фрибета на карточке турнира X5 **/
    fun sendAnalyticsWithParams(
        tour: X5Tour,
        freebetType: FreeBet.Type,
        freebets: List<FreeBet>
    ) {
        // Only SPORT tours are reported here. Other tour types return before the bundle is built,
        // so no event is sent.
        if (tour.tourType != X5Tour.Type.SPORT) return

        val params = getFreeBetsParams(freebets)

        // The name joins the tour state with the tapped free-bet type. For example, an OPEN tour
        // with a PLAYER tap sends MENU_X5_OPEN_BASE_TAP.
        when (tour.state) {
            X5Tour.State.OPEN -> {
                // Free-bet types other than NEWBIE, PLAYER and VIP reach the empty else branch and
                // send nothing.
                when (freebetType) {
                    FreeBet.Type.NEWBIE -> {
                        AnalyticsUtils.sendFirebaseEvent("MENU_X5_OPEN_NEW_TAP", params)
                    }
                    FreeBet.Type.PLAYER -> {
                        AnalyticsUtils.sendFirebaseEvent("MENU_X5_OPEN_BASE_TAP", params)
                    }
                    FreeBet.Type.VIP -> {
                        AnalyticsUtils.sendFirebaseEvent("MENU_X5_OPEN_VIP_TAP", params)
                    }
                    else -> {}
                }
            }
            X5Tour.State.IN_GAME -> {
                when (freebetType) {
                    FreeBet.Type.NEWBIE -> {
                        AnalyticsUtils.sendFirebaseEvent("MENU_X5_GAME_NEW_TAP", params)
                    }
                    FreeBet.Type.PLAYER -> {
                        AnalyticsUtils.sendFirebaseEvent("MENU_X5_GAME_BASE_TAP", params)
                    }
                    FreeBet.Type.VIP -> {
                        AnalyticsUtils.sendFirebaseEvent("MENU_X5_GAME_VIP_TAP", params)
                    }
                    else -> {}
                }
            }
            // COMPLETED uses the CLOSE part of the name, as in the tour-card overload above.
            X5Tour.State.COMPLETED -> {
                when (freebetType) {
                    FreeBet.Type.NEWBIE -> {
                        AnalyticsUtils.sendFirebaseEvent("MENU_X5_CLOSE_NEW_TAP", params)
                    }
                    FreeBet.Type.PLAYER -> {
                        AnalyticsUtils.sendFirebaseEvent("MENU_X5_CLOSE_BASE_TAP", params)
                    }
                    FreeBet.Type.VIP -> {
                        AnalyticsUtils.sendFirebaseEvent("MENU_X5_CLOSE_VIP_TAP", params)
                    }
                    else -> {}
                }
            }
        }

    }

}
