/*
 * Translates numeric match status ids to MatchStatusType values and back through one lookup table
 * and its inverse, both built lazily on first use. mapFromId reads the table and falls back to
 * UNKNOWN. mapToId reads the inverse and falls back to -10, which is the id the table itself pairs
 * with UNKNOWN, so an unmatched lookup in either direction lands on the same status.
 */
package ag.sportradar.sdk.fishnet.mapping

import ag.sportradar.sdk.core.model.teammodels.MatchStatusType

/**
 * A mapper for mapping between match status ids and [MatchStatusType].
 */
object MatchStatusMapper {

    /**
     * Keys are sparse, not a continuous range. For example, 18, 19, 21 and 23 to 29 are absent, so
     * mapFromId resolves them to UNKNOWN. The table is built once, on the first call to either
     * mapper method, because reverseMapping reads it too.
     */
    private val mapping: Map<Int, MatchStatusType> by lazy {
        mapOf(
            -10 to MatchStatusType.UNKNOWN,
            0 to MatchStatusType.NOT_STARTED,
            1 to MatchStatusType.FIRST_PERIOD,
            2 to MatchStatusType.SECOND_PERIOD,
            3 to MatchStatusType.THIRD_PERIOD,
            4 to MatchStatusType.FOURTH_PERIOD,
            5 to MatchStatusType.FIFTH_PERIOD,
            6 to MatchStatusType.FIRST_HALF,
            7 to MatchStatusType.SECOND_HALF,
            8 to MatchStatusType.FIRST_SET,
            9 to MatchStatusType.SECOND_SET,
            10 to MatchStatusType.THIRD_SET,
            11 to MatchStatusType.FOURTH_SET,
            12 to MatchStatusType.FIFTH_SET,
            13 to MatchStatusType.FIRST_QUARTER,
            14 to MatchStatusType.SECOND_QUARTER,
            15 to MatchStatusType.THIRD_QUARTER,
            16 to MatchStatusType.FOURTH_QUARTER,
            17 to MatchStatusType.GOLDEN_SET,
            20 to MatchStatusType.STARTED,
            22 to MatchStatusType.UPCOMING,
            30 to MatchStatusType.PAUSED,
            31 to MatchStatusType.HALFTIME,
            32 to MatchStatusType.AWAITING_EXTRA_TIME,
            33 to MatchStatusType.EXTRA_TIME_HALFTIME,
            34 to MatchStatusType.AWAITING_PENALTIES,
            35 to MatchStatusType.AWAITING_PENALTIES_ICE_HOCKEY,
            40 to MatchStatusType.OVERTIME,
            41 to MatchStatusType.FIRST_EXTRA,
            42 to MatchStatusType.SECOND_EXTRA,
            50 to MatchStatusType.PENALTIES,
            51 to MatchStatusType.PENALTIES_NOT_SOCCER,
            52 to MatchStatusType.PENALTIES_ICE_HOCKEY,
            60 to MatchStatusType.POSTPONED,
            61 to MatchStatusType.START_DELAYED,
            70 to MatchStatusType.CANCELLED,
            71 to MatchStatusType.GAME_1,
            72 to MatchStatusType.GAME_2,
            73 to MatchStatusType.GAME_3,
            74 to MatchStatusType.GAME_4,
            75 to MatchStatusType.GAME_5,
            76 to MatchStatusType.GAME_6,
            77 to MatchStatusType.GAME_7,
            80 to MatchStatusType.INTERRUPTED,
            81 to MatchStatusType.SUSPENDED,
            90 to MatchStatusType.ABANDONED,
            91 to MatchStatusType.WALKOVER,
            92 to MatchStatusType.RETIRED,
            93 to MatchStatusType.WALKOVER_PLAYER1_WON,
            94 to MatchStatusType.WALKOVER_PLAYER2_WON,
            95 to MatchStatusType.PLAYER1_RETIRED,
            96 to MatchStatusType.PLAYER2_RETIRED,
            97 to MatchStatusType.DEFAULTED,
            99 to MatchStatusType.ONLY_RESULT,
            100 to MatchStatusType.ENDED,
            110 to MatchStatusType.AFTER_EXTRA_TIME,
            120 to MatchStatusType.AFTER_PENALTIES,
            121 to MatchStatusType.AFTER_PENALTIES_NOT_SOCCER,
            125 to MatchStatusType.AFTER_PENALTIES_ICE_HOCKEY,
            130 to MatchStatusType.AGS,
            301 to MatchStatusType.FIRST_BREAK,
            302 to MatchStatusType.SECOND_BREAK,
            303 to MatchStatusType.THIRD_BREAK,
            304 to MatchStatusType.FOURTH_BREAK,
            445 to MatchStatusType.SNOOKER_BREAK,
            501 to MatchStatusType.FIRST_INNINGS_HOME_TEAM,
            502 to MatchStatusType.FIRST_INNINGS_AWAY_TEAM,
            503 to MatchStatusType.SECOND_INNINGS_HOME_TEAM,
            504 to MatchStatusType.SECOND_INNINGS_AWAY_TEAM,
            505 to MatchStatusType.AWAITING_SUPER_OVER,
            506 to MatchStatusType.SUPER_OVER_HOME_TEAM,
            507 to MatchStatusType.SUPER_OVER_AWAY_TEAM,
            508 to MatchStatusType.AFTER_SUPER_OVER,
            509 to MatchStatusType.INNINGS_BREAK,
            510 to MatchStatusType.SUPER_OVER_BREAK,
            511 to MatchStatusType.LUNCH_BREAK,
            512 to MatchStatusType.TEA_BREAK,
            513 to MatchStatusType.STUMPS,
        )
    }

    private val reverseMapping: Map<MatchStatusType, Int> by lazy {
        // Inverts the table so that each status becomes the key and its id the value. This is
        // one-to-one only because every status appears once above; if a status were listed twice,
        // associateBy would keep the id of its last entry.
        mapping.entries.associateBy({ it.value }) { it.key }
    }

    /**
     * Narrowing with toInt keeps only the low 32 bits, so 4294967297 (2^32 + 1) is looked up as 1
     * and yields FIRST_PERIOD. An id absent from the table, such as 18, yields UNKNOWN, which
     * mapToId turns into -10, so unlisted ids do not round-trip.
     */
    fun mapFromId(id: Long): MatchStatusType {
        return mapping[id.toInt()] ?: MatchStatusType.UNKNOWN
    }

    fun mapToId(type: MatchStatusType): Long {
        // Statuses missing from the inverse table report -10, the same id that UNKNOWN itself maps
        // to.
        return reverseMapping[type]?.toLong() ?: -10L
    }
}
