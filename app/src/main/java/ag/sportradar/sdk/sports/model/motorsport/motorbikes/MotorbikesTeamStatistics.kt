package ag.sportradar.sdk.sports.model.motorsport.motorbikes

import ag.sportradar.sdk.sports.model.motorsport.MotorsportStatistics

/**
 * One motorbikes team statistic.
 */
interface MotorbikesTeamStatistics : MotorsportStatistics
