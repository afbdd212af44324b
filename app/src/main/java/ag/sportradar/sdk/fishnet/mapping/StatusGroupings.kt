package ag.sportradar.sdk.fishnet.mapping

import ag.sportradar.sdk.core.model.teammodels.MatchStatusType

/**
 * Collections of statuses.
 */
object StatusGroupings {

    /**
     * Fetches a map of pairs (status, true) for statuses indicating the match has ended.
     *
     * @return A `Map<MatchStatusType, Boolean>` representing statuses indicating match end.
     */
    val endedStatuses: Map<MatchStatusType, Boolean> by lazy {
        // Every value is true, so only the presence of a key carries meaning. Lookup of a status
        // not listed returns null, not false. Statuses such as CANCELLED, ABANDONED, WALKOVER and
        // ONLY_RESULT are not keys here.
        mapOf(
            MatchStatusType.ENDED to true,
            MatchStatusType.RETIRED to true,
            MatchStatusType.AFTER_EXTRA_TIME to true,
            MatchStatusType.AFTER_PENALTIES to true,
            MatchStatusType.AFTER_PENALTIES_ICE_HOCKEY to true,
            MatchStatusType.AFTER_PENALTIES_NOT_SOCCER to true,
            MatchStatusType.AFTER_SUPER_OVER to true
        )
    }

    /**
     * Fetches a map of pairs (status, true) for statuses indicating a break.
     *
     * @return A `Map<MatchStatusType, Boolean>` representing statuses indicating break.
     */
    val breakStatuses: Map<MatchStatusType, Boolean> by lazy {
        // As with endedStatuses, a status counts as a break only if it is a key here. HALFTIME,
        // SNOOKER_BREAK and the cricket break statuses are not listed, so lookups for them return
        // null.
        mapOf(
            MatchStatusType.PAUSED to true,
            MatchStatusType.FIRST_BREAK to true,
            MatchStatusType.SECOND_BREAK to true,
            MatchStatusType.THIRD_BREAK to true,
            MatchStatusType.FOURTH_BREAK to true
        )
    }
}
