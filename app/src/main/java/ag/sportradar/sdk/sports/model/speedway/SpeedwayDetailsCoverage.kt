package ag.sportradar.sdk.sports.model.speedway

import ag.sportradar.sdk.core.model.DetailsCoverage

/**
 * Which extra details the feed covers for a speedway match.
 */
interface SpeedwayDetailsCoverage : DetailsCoverage
