/*
 * Builds the lookup from numeric driver status ids to MotorsportDriverStatusType values; this
 * stateless singleton returns a newly built map each time it is invoked.
 */
package ag.sportradar.sdk.fishnet.parser.motorsport

import ag.sportradar.sdk.sports.model.motorsport.MotorsportDriverStatusType

internal object MotorSportStatisticsParserMotorsportDriverStatusMappingClosure2 : () -> Map<Long, MotorsportDriverStatusType> {
    /**
     * Keys are Long, so a lookup must pass a Long: get(17L) gives InRace, while ids with no entry
     * here, such as 13, 15, 0 or 25, give null from get. Iterating the map follows this descending
     * insertion order, and all 22 keys are distinct.
     */
    override fun invoke(): Map<Long, MotorsportDriverStatusType> = mapOf(
        24L to MotorsportDriverStatusType.DidNotQualify,
        23L to MotorsportDriverStatusType.OilPressure,
        22L to MotorsportDriverStatusType.Mechanical,
        21L to MotorsportDriverStatusType.RadiatorDamage,
        20L to MotorsportDriverStatusType.AccidentDamage,
        19L to MotorsportDriverStatusType.Transmission,
        18L to MotorsportDriverStatusType.Penalty,
        17L to MotorsportDriverStatusType.InRace,
        16L to MotorsportDriverStatusType.Out,
        14L to MotorsportDriverStatusType.Electrical,
        12L to MotorsportDriverStatusType.Driveshaft,
        11L to MotorsportDriverStatusType.Engine,
        10L to MotorsportDriverStatusType.Brakes,
        9L to MotorsportDriverStatusType.Wheel,
        8L to MotorsportDriverStatusType.Gearbox,
        7L to MotorsportDriverStatusType.Accident,
        6L to MotorsportDriverStatusType.Technical,
        5L to MotorsportDriverStatusType.DidNotStart,
        4L to MotorsportDriverStatusType.Disqualified,
        3L to MotorsportDriverStatusType.Finished,
        2L to MotorsportDriverStatusType.Retired,
        1L to MotorsportDriverStatusType.PitStop
    )
}
