package ag.sportradar.sdk.sports.model.handball

import ag.sportradar.sdk.core.model.DetailsCoverage

/**
 * Which extra details the feed covers for a handball match.
 */
interface HandballDetailsCoverage : DetailsCoverage
