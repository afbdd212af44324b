package ag.sportradar.sdk.fishnet.model.cycling

import ag.sportradar.sdk.sports.model.cycling.CyclingSeasonStatus

/**
 * Only the three ids 0, 20 and 100 map to a flag; any other id leaves all three false.
 */
class FishnetCyclingSeasonStatus(override val name: String, id: Long) : CyclingSeasonStatus {

    //id is equal to 20
    override val isActive: Boolean = (id == 20L)

    // id is equal to 0
    override val isNotStarted: Boolean = (id == 0L)

    // id is equal to 100
    override val isEnded: Boolean = (id == 100L)
}
