package ag.sportradar.sdk.sports.model.motorsport.nascar

import ag.sportradar.sdk.sports.model.motorsport.MotorsportSeason

/**
 * Nascar season.
 */
interface NascarSeason : MotorsportSeason<NascarDriver, NascarSeasonDetails>
