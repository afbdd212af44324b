/*
 * Lists the states a driver can be in around a race, from starting, racing and finishing to
 * penalties, pit stops and specific technical failures.
 */
package ag.sportradar.sdk.sports.model.motorsport

enum class MotorsportDriverStatusType {
    DidNotStart,
    Finished,
    InRace,
    DidNotQualify,
    OilPressure,
    Mechanical,
    RadiatorDamage,
    AccidentDamage,
    Transmission,
    Penalty,
    Out,
    Electrical,
    Driveshaft,
    Engine,
    Brakes,
    Wheel,
    Gearbox,
    Accident,
    Technical,
    Disqualified,
    Retired,
    PitStop
}
