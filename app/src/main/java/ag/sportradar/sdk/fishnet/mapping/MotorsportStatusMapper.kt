/*
 * Translates nullable numeric motorsport status ids 1 through 12 to MotorsportStatusTypes, in one
 * direction only. A null id or any value outside that range returns null.
 */
package ag.sportradar.sdk.fishnet.mapping

import ag.sportradar.sdk.sports.model.motorsport.MotorsportStatusTypes

object MotorsportStatusMapper {
    fun mapFromId(id: Long?): MotorsportStatusTypes? {
        // There is no fallback constant, so callers must handle null, for example for an id of 0
        // or 13.
        return when (id) {
            1L -> MotorsportStatusTypes.RUNNING
            2L -> MotorsportStatusTypes.FINISHED
            3L -> MotorsportStatusTypes.RED_FLAG
            4L -> MotorsportStatusTypes.YELLOW_FLAG
            5L -> MotorsportStatusTypes.RED_YELLOW_STRIPED_FLAG
            6L -> MotorsportStatusTypes.WHITE_FLAG
            7L -> MotorsportStatusTypes.SAFETY_CAR
            8L -> MotorsportStatusTypes.NOT_STARTED
            9L -> MotorsportStatusTypes.WARMUP
            10L -> MotorsportStatusTypes.IN_GRID
            11L -> MotorsportStatusTypes.CANCELLED
            12L -> MotorsportStatusTypes.GRID_MUST_BE_CLEARED
            else -> null
        }
    }
}
