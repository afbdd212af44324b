package ag.sportradar.sdk.sports.model.motorsport

import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesDriver

/**
 * Describes a single score at a race of motorbikes.
 */
@Deprecated(message = "Unused. Will be removed in SDK version 4.0.", level = DeprecationLevel.WARNING)
interface MotorbikesRaceScore : RaceScore<MotorbikesDriver>
