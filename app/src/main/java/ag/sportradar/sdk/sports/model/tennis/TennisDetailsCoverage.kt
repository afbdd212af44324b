package ag.sportradar.sdk.sports.model.tennis

import ag.sportradar.sdk.core.model.DetailsCoverage

/**
 * Which extra details the feed covers for a tennis match.
 */
interface TennisDetailsCoverage : DetailsCoverage
