package ag.sportradar.sdk.sports.model.bandy

import ag.sportradar.sdk.core.model.DetailsCoverage

/**
 * Which extra details the feed covers for a bandy match.
 */
interface BandyDetailsCoverage : DetailsCoverage {
    val hasBallCoordinate: Boolean
}
