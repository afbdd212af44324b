package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.DetailsCoverage

/**
 * Fishnet backed [DetailsCoverage]; the match parser sets [hasVenue] from the coverage block of
 * every sport.
 */
abstract class FishnetDetailsCoverage : DetailsCoverage {
    var hasVenue: Boolean = false
}
