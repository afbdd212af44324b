package ag.sportradar.sdk.sports.model.motorsport.motorbikes

import ag.sportradar.sdk.sports.model.motorsport.MotorsportTeam

/**
 * Team in a motorbikes championship.
 */
interface MotorbikesTeam : MotorsportTeam
