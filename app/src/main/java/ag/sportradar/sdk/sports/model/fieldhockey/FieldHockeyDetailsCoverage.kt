package ag.sportradar.sdk.sports.model.fieldhockey

import ag.sportradar.sdk.core.model.DetailsCoverage

/**
 * Which extra details the feed covers for a field hockey match.
 */
interface FieldHockeyDetailsCoverage : DetailsCoverage {
    val hasBallCoordinate: Boolean
}
