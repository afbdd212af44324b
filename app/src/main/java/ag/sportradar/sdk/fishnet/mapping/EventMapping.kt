/*
 * Turns integer event ids from the feed into the SDK's EventType values, or into null for ids that
 * are to be dropped. mapEventType first asks findIgnoredEventType whether any IgnoredEventTypes
 * entry carries the id, and returns null if so. Otherwise a single when expression picks the type.
 * Any id without a branch becomes EventType.UNKNOWN rather than null, so a null result always
 * means "ignored". The object keeps no mutable state, so each call depends only on its argument.
 */
package ag.sportradar.sdk.fishnet.mapping

import ag.sportradar.sdk.core.model.EventType

object EventMapping {

    /**
     * Scans every IgnoredEventTypes entry in declaration order and returns the first whose id
     * equals the argument, or null after a full pass with no match. The cost grows with the number
     * of enum entries and is paid on every mapEventType call. If two entries share an id, only the
     * first is returned, but the caller only tests for non-null, so that makes no difference
     * there.
     */
    private fun findIgnoredEventType(id: Int): IgnoredEventTypes? {
        IgnoredEventTypes.values().forEach { ignoredEventType ->
            if (ignoredEventType.id == id) {
                // forEach is inline, so this return leaves findIgnoredEventType itself, not just
                // the lambda, and stops the scan at the first match.
                return ignoredEventType
            }
        }
        // Reached only when no entry matched, including when IgnoredEventTypes has no entries at
        // all.
        return null
    }

    /**
     * Has three outcomes: null for an ignored id, a specific EventType for an id listed below, and
     * UNKNOWN for anything else. For example, 30 gives SCORE_CHANGED and 9999 gives UNKNOWN,
     * provided neither id is in IgnoredEventTypes.
     */
    fun mapEventType(id: Int): EventType? {
        // Ignored event ids are not mapped to any event type
        if (findIgnoredEventType(id) != null) {
            // This check runs before the lookup, so an id that is both ignored and listed in the
            // when below still yields null.
            return null
        }

        // Every branch is a constant id, so the result does not depend on the order of the
        // branches. Several ids share one type, which means the mapping cannot be reversed to
        // recover a unique id from an EventType.
        return when (id) {
            // The "after period" ids are not contiguous: periods 1 to 5 use 35 to 39, while
            // periods 6 to 9 use 71 to 74.
            30 -> EventType.SCORE_CHANGED
            32 -> EventType.SCORE_AFTER_NORMAL
            33 -> EventType.SCORE_AFTER_EXTRATIME
            34 -> EventType.SCORE_AFTER_PENALTIES
            35 -> EventType.SCORE_AFTER_PERIOD_1
            36 -> EventType.SCORE_AFTER_PERIOD_2
            37 -> EventType.SCORE_AFTER_PERIOD_3
            38 -> EventType.SCORE_AFTER_PERIOD_4
            39 -> EventType.SCORE_AFTER_PERIOD_5
            71 -> EventType.SCORE_AFTER_PERIOD_6
            72 -> EventType.SCORE_AFTER_PERIOD_7
            73 -> EventType.SCORE_AFTER_PERIOD_8
            74 -> EventType.SCORE_AFTER_PERIOD_9
            // Extra periods use 41 and 42. There is no branch for 40 here, because 40 is mapped to
            // YELLOW_CARD further down.
            41 -> EventType.SCORE_IN_EXTRA_PERIOD_1
            42 -> EventType.SCORE_IN_EXTRA_PERIOD_2
            // Ids 23, 24 and 27 all collapse to PERIOD_STARTED, so callers cannot tell them apart
            // by type.
            23 -> EventType.PERIOD_STARTED
            24 -> EventType.PERIOD_STARTED
            27 -> EventType.PERIOD_STARTED
            1024 -> EventType.MATCH_ABOUT_TO_START
            1025 -> EventType.TENNIS_SCORE_CHANGED
            10 -> EventType.MATCH_STARTED
            22 -> EventType.CURRENT_PERIOD
            16 -> EventType.TEMPORARY_INTERUPTION_OVER
            20 -> EventType.MATCH_ENDED
            1081 -> EventType.CURRENT_SERVE
            -10 -> EventType.FUN_FACT
            154 -> EventType.CORNER_KICK_TAKEN
            80 -> EventType.LINEUP_AVAILABLE
            151 -> EventType.GOALKICK_TAKEN
            40 -> EventType.YELLOW_CARD
            50 -> EventType.RED_CARD
            // Id 45 gets its own type, separate from RED_CARD for id 50, so a caller handling red
            // cards must check both types.
            45 -> EventType.RED_CARD_AFTER_SECOND_YELLOW
            48 -> EventType.BLUE_CARD
            60 -> EventType.SUBSTITUTION
            150 -> EventType.FREEKICK_TAKEN
            153 -> EventType.OFFSIDE
            110 -> EventType.BALL_POSSESSION
            // Ids 172 and 1735 both give SHOT_BLOCKED.
            172 -> EventType.SHOT_BLOCKED
            1735 -> EventType.SHOT_BLOCKED
            157 -> EventType.GOALKEEPER_SAVE
            70 -> EventType.CORNER_KICKS_FOR_A_TEAM
            155 -> EventType.SHOT_ON_TARGET
            43 -> EventType.SUSPENSION
            156 -> EventType.SHOT_OFF_TARGET
            152 -> EventType.THROWIN_TAKEN
            91 -> EventType.INJURY_TIME_PLAYED
            90 -> EventType.INJURY_TIME_SHOWN
            1013 -> EventType.MATCH_STATUS
            164 -> EventType.WEATHER_CONDITION
            165 -> EventType.ATTENDANCE
            167 -> EventType.PLAYER_GOES_TO_INJURY
            168 -> EventType.PLAYER_BACK_FROM_INJURY
            1128 -> EventType.START_PLAY_ON_LEFT
            1002 -> EventType.PENALTY_SHOT
            666 -> EventType.PENALTY_MISSED
            161 -> EventType.PENALTY_REWARDED
            1012 -> EventType.KICKOFF_TEAM
            1014 -> EventType.PITCH_CONDITION
            1099 -> EventType.GAME_ON
            1019 -> EventType.GOAL_CANCELED
            1047 -> EventType.TIMEOUT_OVER
            1035 -> EventType.TIMEOUT
            1036 -> EventType.TIME_START_STOP
            1049 -> EventType.SUSPENSION_OVER
            1034 -> EventType.REBOUND
            1038 -> EventType.SCORE_ATTEMPT_MISSED
            1033 -> EventType.WON_JUMP_BALL
            158 -> EventType.PLAYER_INJURED
            1064 -> EventType.PLAY_RESUMES_AFTER_GOAL
            1061 -> EventType.TENNIS_SERVICE_TAKEN
            1051 -> EventType.EMPTY_NET
            1052 -> EventType.EMPTY_NET_OVER
            1080 -> EventType.MATCHTIME
            1056 -> EventType.FREE_THROW
            1022 -> EventType.FIRST_SERVER
            1031 -> EventType.BALL_IN_PLAY
            1032 -> EventType.TENNIS_FIRST_SERVE_FAULT
            1103 -> EventType.ATTACKING_VIEW
            1110 -> EventType.TOILET_BREAK
            1111 -> EventType.TOILET_BREAK_OVER
            1112 -> EventType.STOP_MATCH
            1113 -> EventType.STOP_MATCH_ENDED
            1118 -> EventType.TRAINER_CALLED
            1119 -> EventType.TRAINER_CALLED_OVER
            1144 -> EventType.BALL_KICKED_DOWNFIELD
            1146 -> EventType.SCRUM_RESET
            1147 -> EventType.LINEOUT_WON
            1154 -> EventType.TRY
            1155 -> EventType.PENALTY_TRY
            1156 -> EventType.CONVERSION
            1157 -> EventType.PENALTY_GOAL_SCORED
            1158 -> EventType.DROP_GOAL
            1166 -> EventType.DROP_GOAL_ATTEMPT
            1167 -> EventType.DENIED_TRY
            1168 -> EventType.DENIED_DROP_GOAL
            // Id 1734, near the end of this list, also maps to TURNOVER.
            1162 -> EventType.TURNOVER
            1092 -> EventType.SCRUM_WON
            1096 -> EventType.CONVERSION_MISSED
            1164 -> EventType.ATTEMPTING_KICK_AT_GOAL
            1165 -> EventType.TELEVISION_MATCH_OFFICIAL
            1091 -> EventType.GOAL_UNDER_REVIEW
            1097 -> EventType.LINEOUT_AWARDED
            1090 -> EventType.SCRUM_AWARDED
            1098 -> EventType.THROWIN
            1120 -> EventType.WON_COIN_TOSS
            1124 -> EventType.MATCH_CALLED
            1121 -> EventType.WHO_DECIDE_SERVICE
            1127 -> EventType.LET
            1140 -> EventType.BALL_COORDINATES
            1143 -> EventType.BALL_RECYCLED
            1148 -> EventType.TAP_AND_GO
            1150 -> EventType.KICK_TO_TOUCH
            1151 -> EventType.TWENTY_TWO_DROP_OUT
            1200 -> EventType.DROP_OUT
            1152 -> EventType.TEMPERATURE
            1153 -> EventType.WIND_CONDITION
            1437 -> EventType.TV_TIMEOUT_START
            1438 -> EventType.TV_TIMEOUT_STOP
            1187 -> EventType.PLAY_ABOUT_TO_START
            1181 -> EventType.PLAYERS_ON_PITCH
            1180 -> EventType.PLAYERS_WARMING_UP
            1196 -> EventType.PENALTY_ADVANTAGE
            1201 -> EventType.TWENTY_M_RESTART
            1309 -> EventType.PITCH_MAP
            // Ids 1300 to 1344 are mapped here except 1334, which has no branch and so ends in
            // UNKNOWN unless it is ignored.
            1301 -> EventType.SESSION_STARTED
            1302 -> EventType.SESSION_FINISHED
            1303 -> EventType.INNINGS_STARTED
            1304 -> EventType.INNINGS_FINISHED
            1305 -> EventType.OVER_STARTED
            1306 -> EventType.OVER_FINISHED
            1311 -> EventType.DOT_BALL
            1300 -> EventType.COIN_TOSS
            1308 -> EventType.BALL_FINISHED
            1312 -> EventType.BOUNDARY
            1313 -> EventType.RUNS
            1310 -> EventType.BALL_HIT
            1315 -> EventType.EXTRAS_NO_BALL
            1316 -> EventType.EXTRAS_WIDE
            1317 -> EventType.EXTRAS_BYE
            1318 -> EventType.EXTRAS_LEG_BYE
            1319 -> EventType.EXTRAS_PENALTY_RUNS
            1332 -> EventType.DEAD_BALL
            1307 -> EventType.BOWLER_RUNNING_IN
            1314 -> EventType.ONE_SHORT
            1320 -> EventType.FREE_HIT
            1333 -> EventType.WICKET_COMMON
            // Ids 1321 through 1331 each map to a separate DISMISSAL_ type, one type per id.
            // WICKET_COMMON comes from 1333 instead.
            1321 -> EventType.DISMISSAL_RETIRED
            1322 -> EventType.DISMISSAL_BOWLED
            1323 -> EventType.DISMISSAL_TIMED_OUT
            1324 -> EventType.DISMISSAL_CAUGHT
            1325 -> EventType.DISMISSAL_HANDLED_THE_BALL
            1326 -> EventType.DISMISSAL_HIT_BALL_TWICE
            1327 -> EventType.DISMISSAL_HIT_WICKET
            1328 -> EventType.DISMISSAL_LBW
            1329 -> EventType.DISMISSAL_OBSTRUCTING_THE_FIELD
            1330 -> EventType.DISMISSAL_RUN_OUT
            1331 -> EventType.DISMISSAL_STUMPED
            1335 -> EventType.APPEAL
            1337 -> EventType.DECISION_REVIEW
            1336 -> EventType.THIRD_UMPIRE
            1338 -> EventType.DECISION_REVIEW_RESULT
            1339 -> EventType.BATSMAN_COMING_ON
            1340 -> EventType.BOWLER_CHANGE
            1341 -> EventType.RETIRED_HURT
            1342 -> EventType.FOLLOW_ON
            1343 -> EventType.NEW_BALL
            1344 -> EventType.DUCKWORTH_EWIS
            // The 2064 and 2065 pair is the highest id range in this table.
            2064 -> EventType.VAR_REQUEST
            2065 -> EventType.VAR_RESPONSE
            1704 -> EventType.ACTIVE_GOALKEEPER
            1703 -> EventType.SEVENTH_PLAYER
            1700 -> EventType.PASSIVE_PLAY
            1411 -> EventType.DEFENSIVE_FOUL
            1701 -> EventType.PASSIVE_PLAY_CALLED
            1702 -> EventType.PASSIVE_PLAY_CANCELLED
            1663 -> EventType.REPLACEMENT
            1413 -> EventType.TECHNICAL_BALL_RULE_FAULT
            1414 -> EventType.TECHNICAL_RULE_FAULT
            1415 -> EventType.EXCLUSION
            1202 -> EventType.FORTY_TWENTY
            1190 -> EventType.FOUL
            // Ids 1412 and 1733 both give STEAL.
            1412 -> EventType.STEAL
            1733 -> EventType.STEAL
            // After this branch, -100 is mapped to UNKNOWN explicitly, and the else branch sends
            // every other unlisted id to the same UNKNOWN value, so the two paths cannot be told
            // apart by the result.
            1734 -> EventType.TURNOVER
            -100 -> EventType.UNKNOWN
            else -> EventType.UNKNOWN
        }
    }

}
