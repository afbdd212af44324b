package ag.sportradar.sdk.sports.model.baseball

import ag.sportradar.sdk.core.model.DetailsCoverage

/**
 * Which extra details the feed covers for a baseball match.
 */
interface BaseballDetailsCoverage : DetailsCoverage
