package biz.cylevik.winline.presentation.utils

import biz.cylevik.winline.domain.profile.Profile

object Consts {

    /**
     * Highest total koef shown for a bet flagged with hasMaxCoef; a larger total is displayed as
     * this cap.
     */
    const val maxBetKoef = 1000.0

    /**
     * Fixed stake presets of the coupon, after the optional whole-balance chip.
     */
    val DEFAULT_BET_SUMS = listOf(100.0, 200.0, 500.0, 1000.0, 2000.0, 5000.0)

    /**
     * Line types of the match-winner markets ("П1 Х П2" with three outcomes, "П1 П2" with two)
     * whose darling-team outcome gets the elevated koef.
     */
    val MARKET_TYPE_DARLING_TEAM = setOf(1, 4)

    /**
     * Bet statuses and line states sent by the server in the bet results (steps 15, 1201, 1202,
     * 1315). 8, 9, 24, 25 and 52 are handled one by one by the callers and are in no set here.
     */
    object ServerErrors {
        /** The stake is above the line's max bet (11) or the payout above its max payout (12). */
        val SUM_MORE_THAN_MAX_ERROR = 11..12

        /** The stake is below the minimum bet (text coupon.make_bet.error.10). */
        val ERRORS_SUM_LESS_THAN_MIN = setOf(10)

        /** The line's koef changed; the line carries the new win koef. */
        val ERRORS_KOEFS_CHANGED = setOf(30)

        /** Betting needs identification: 43 own text, 48 real money unavailable, 50 not identified. */
        val NEED_IDENTIFY = setOf(43, 48, 50)
    }

    object SportsIds {
        /** Sport ids of cybersport events. */
        val CYBERSPORT_LIST = listOf(205)
    }

    /**
     * Cybersport disciplines are countries of sport 205.
     */
    object CountryIds {
        private const val DOTA_2 = 20086
        private const val CS = 20087

        private val CS_STYLE = setOf(CS, 20088, 20103)
        private val DOTA_STYLE = setOf(DOTA_2, 20095)

        /** The cybersport disciplines whose data come from Oddin or Panda. */
        private val ODDIN_OR_PANDA = setOf(
            DOTA_2, CS, 20088, 20092, 20093, 20094, 20095, 20101, 20103
        )

        fun isCsStyle(countryId: Int): Boolean = countryId in CS_STYLE

        fun isDotaStyle(countryId: Int): Boolean = countryId in DOTA_STYLE

        fun isCsDotaStyle(countryId: Int): Boolean = isCsStyle(countryId) || isDotaStyle(countryId)

        fun isCyberSportForOddinOrPanda(countryId: Int): Boolean = countryId in ODDIN_OR_PANDA
    }

    object LogsInAndOut {
        /** Request keys of site.login in the in/out log ("login" or "relogin"). */
        val loginsKeys = listOf("login", "relogin")
    }

    object ProfileStatesForOpenAnotherScreen {
        /** Profile states for which a push opens the payment screen instead of its own screen. */
        val states = setOf(5, 16, 18, 19)
    }

    object MyTrackerNewRegistration {
        /** States of the v4 (CUPIS birthday) identification. */
        val identV4States = setOf(116, 117)

        /** States of the CUPIS v3 identification. */
        val identV3States = setOf(5, 16)

        /** Scoring codes that promise a free bet. */
        val freeBetStates = listOf(
            Profile.HAS_FREE_BET_STATUS.toByte(),
            Profile.GET_FREE_BET_AFTER_IDENTIFICATION_STATUS.toByte()
        )
    }
}
