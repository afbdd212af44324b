package ag.sportradar.sdk.sports.model.darts

import ag.sportradar.sdk.core.model.DetailsCoverage

/**
 * Which extra details the feed covers for a darts match.
 */
interface DartsDetailsCoverage : DetailsCoverage
