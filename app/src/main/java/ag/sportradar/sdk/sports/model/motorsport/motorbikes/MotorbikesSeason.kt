package ag.sportradar.sdk.sports.model.motorsport.motorbikes

import ag.sportradar.sdk.sports.model.motorsport.MotorsportSeason

/**
 * Season of a motorbikes championship.
 */
interface MotorbikesSeason : MotorsportSeason<MotorbikesDriver, MotorbikesSeasonDetails>
