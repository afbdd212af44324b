package ag.sportradar.sdk.sports.model.basketball

import ag.sportradar.sdk.core.model.DetailsCoverage

/**
 * Which extra details the feed covers for a basketball match.
 */
interface BasketballDetailsCoverage : DetailsCoverage {
    val hasBallCoordinate: Boolean
}
