/*
 * One bracket match, holding two competitors, nullable event, broadcast and winner-colour details,
 * and enums that mark which side is a national team and whether the match is the final, the
 * third-place match or another match.
 */
package biz.cylevik.winline.domain.tournament

import java.io.Serializable

class MatchData(val competitorOne: CompetitorData,
                val competitorTwo: CompetitorData,
                val eventId: Int?,
                val time: Int?,
                val channel: String?,
                val winnerStatus: Int?,
                val winnerBgColor: String?,
                val winnerTextColor: String?,
                val nationalTeam: NationalTeam,
                val nationalTeamPlace: NationalTeamPlace,
                val isNeedShowPlace: Boolean) : Serializable {
    enum class NationalTeam {
        NO_NATIONAL_TEAM,
        NATIONAL_TEAM_FIRST,
        NATIONAL_TEAM_SECOND
    }

    enum class NationalTeamPlace {
        FINAL,
        THIRD_PLACE,
        OTHER
    }

    /**
     * Not a constructor parameter, so each new instance starts at 0 and the value must be set
     * after construction.
     */
    var height = 0
}
