package ag.sportradar.sdk.sports.model.motorsport.motorbikes

import ag.sportradar.sdk.sports.model.motorsport.MotorsportRace
import ag.sportradar.sdk.sports.model.motorsport.MotorsportRaceWithCircut

/**
 * Binds the race to motorbikes rider and statistics types.
 */
interface MotorbikesRace : MotorsportRace<MotorbikesDriver, MotorbikesDriverStatistics>,
    MotorsportRaceWithCircut<MotorbikesRaceStatistics>
