package ag.sportradar.sdk.sports.model.aussierules

import ag.sportradar.sdk.core.model.DetailsCoverage

/**
 * Which extra details the feed covers for an aussie rules match.
 */
interface AussieRulesDetailsCoverage : DetailsCoverage
