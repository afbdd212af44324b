package ag.sportradar.sdk.sports.model.bandy

import ag.sportradar.sdk.core.model.teammodels.MatchStatus

/**
 * Bandy match status.
 */
interface BandyMatchStatus : MatchStatus {
    fun isTimeout(): Boolean
}
