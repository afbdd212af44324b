package ag.sportradar.sdk.sports.model.waterpolo

import ag.sportradar.sdk.core.model.DetailsCoverage

/**
 * Which extra details the feed covers for a water polo match.
 */
interface WaterPoloDetailsCoverage : DetailsCoverage
