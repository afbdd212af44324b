package ag.sportradar.sdk.sports.model.beachvolley

import ag.sportradar.sdk.core.model.DetailsCoverage

/**
 * Which extra details the feed covers for a beach volley match.
 */
interface BeachVolleyDetailsCoverage : DetailsCoverage
