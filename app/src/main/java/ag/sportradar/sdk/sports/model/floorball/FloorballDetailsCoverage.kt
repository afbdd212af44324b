package ag.sportradar.sdk.sports.model.floorball

import ag.sportradar.sdk.core.model.DetailsCoverage

/**
 * Which extra details the feed covers for a floorball match.
 */
interface FloorballDetailsCoverage : DetailsCoverage {
    val hasBallCoordinate: Boolean
}
