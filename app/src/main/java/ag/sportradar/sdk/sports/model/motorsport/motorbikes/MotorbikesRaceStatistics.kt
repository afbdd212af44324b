package ag.sportradar.sdk.sports.model.motorsport.motorbikes

import ag.sportradar.sdk.core.model.Statistics

/**
 * Lap statistic of a motorbikes race.
 */
interface MotorbikesRaceStatistics : Statistics
