package ag.sportradar.sdk.sports.model.icehockey

import ag.sportradar.sdk.core.model.DetailsCoverage

/**
 * Which extra details the feed covers for an ice hockey match.
 */
interface IceHockeyDetailsCoverage : DetailsCoverage {
    val hasBallCoordinate: Boolean
}
