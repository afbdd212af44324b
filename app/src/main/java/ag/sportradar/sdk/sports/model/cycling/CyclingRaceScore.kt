package ag.sportradar.sdk.sports.model.cycling

import ag.sportradar.sdk.core.model.BaseScore

/**
 * Score whose value for each rider is a CyclingRacePosition.
 */
interface CyclingRaceScore : BaseScore<CyclingRider, CyclingRacePosition>
