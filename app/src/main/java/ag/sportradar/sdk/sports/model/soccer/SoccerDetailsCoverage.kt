package ag.sportradar.sdk.sports.model.soccer

import ag.sportradar.sdk.core.model.DetailsCoverage

/**
 * Which extra details the feed covers for a soccer match.
 */
interface SoccerDetailsCoverage : DetailsCoverage {
    val hasBallCoordinate: Boolean
}
