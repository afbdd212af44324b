package ag.sportradar.sdk.sports.model.badminton

import ag.sportradar.sdk.core.model.DetailsCoverage

/**
 * Which extra details the feed covers for a badminton match.
 */
interface BadmintonDetailsCoverage : DetailsCoverage
