package ag.sportradar.sdk.core.model

interface NumberOfSetsOddsOutcome : OddsOutcome {

    /**
     * Provide here the available sets.
     *
     * @return map of needed sets to bookmaker odds
     */
    val sets: Map<Int, Float>

    /**
     * Keyed by the same set counts as sets; a key may be absent.
     */
    val setsBookmakerIds: Map<Int, Long>?
}
