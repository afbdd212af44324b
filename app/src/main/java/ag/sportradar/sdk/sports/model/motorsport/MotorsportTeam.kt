package ag.sportradar.sdk.sports.model.motorsport

/**
 * The position is nullable, for when no standing is known.
 */
interface MotorsportTeam : CountryTeam {
    /**
     * Current position in the standings
     */
    val currentPosition: RacePosition?
}
