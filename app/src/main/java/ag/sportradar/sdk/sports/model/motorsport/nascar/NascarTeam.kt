package ag.sportradar.sdk.sports.model.motorsport.nascar

import ag.sportradar.sdk.sports.model.motorsport.MotorsportTeam

/**
 * Nascar team.
 */
interface NascarTeam : MotorsportTeam
