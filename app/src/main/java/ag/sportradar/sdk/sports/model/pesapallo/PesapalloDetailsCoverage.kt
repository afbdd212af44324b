package ag.sportradar.sdk.sports.model.pesapallo

import ag.sportradar.sdk.core.model.DetailsCoverage

/**
 * Which extra details the feed covers for a pesapallo match.
 */
interface PesapalloDetailsCoverage : DetailsCoverage
