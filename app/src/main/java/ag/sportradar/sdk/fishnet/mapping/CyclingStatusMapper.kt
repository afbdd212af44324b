/*
 * Converts numeric cycling status ids into CyclingStatusTypes values.
 */
package ag.sportradar.sdk.fishnet.mapping

import ag.sportradar.sdk.sports.model.cycling.CyclingStatusTypes

object CyclingStatusMapper {
    /**
     * Ids 1 through 7 each map to one status; null, zero, negative or unknown ids return null.
     */
    fun mapFromId(id: Long?): CyclingStatusTypes? {
        return when (id) {
            1L -> CyclingStatusTypes.CANCELLED
            2L -> CyclingStatusTypes.FINISHED
            3L -> CyclingStatusTypes.RUNNING
            4L -> CyclingStatusTypes.NOT_STARTED
            5L -> CyclingStatusTypes.COMPLETED
            6L -> CyclingStatusTypes.CLOSED
            7L -> CyclingStatusTypes.PRELIMINARY

            else -> null
        }
    }
}
