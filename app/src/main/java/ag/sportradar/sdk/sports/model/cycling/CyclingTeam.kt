package ag.sportradar.sdk.sports.model.cycling

import ag.sportradar.sdk.sports.model.motorsport.CountryTeam

/**
 * Cycling team.
 */
interface CyclingTeam : CountryTeam
