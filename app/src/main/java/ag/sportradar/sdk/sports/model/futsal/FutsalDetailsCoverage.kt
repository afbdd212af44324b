package ag.sportradar.sdk.sports.model.futsal

import ag.sportradar.sdk.core.model.DetailsCoverage

/**
 * Which extra details the feed covers for a futsal match.
 */
interface FutsalDetailsCoverage : DetailsCoverage {
    val hasBallCoordinate: Boolean
}
