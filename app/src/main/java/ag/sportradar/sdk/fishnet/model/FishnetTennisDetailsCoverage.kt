package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.sports.model.tennis.TennisDetailsCoverage

/**
 * Tennis coverage as read from the feed's coverage block by the tennis parser.
 */
class FishnetTennisDetailsCoverage : FishnetDetailsCoverage(), TennisDetailsCoverage {
    var coverageAbandoned: Boolean = false
    var inLivescore: Boolean = false
    var scoutConnected: Boolean = false
    /**
     * -1 marks a missing livetable value.
     */
    var scoutCoverageStatus: Int = -1
    var needAdvantage: Boolean = false
    var tieBreakType: Int = 0
}
