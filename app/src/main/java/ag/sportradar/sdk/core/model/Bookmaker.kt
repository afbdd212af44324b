package ag.sportradar.sdk.core.model

/**
 * Bookmakers take part in state comparison, so a change of name or url counts as a state change.
 */
interface Bookmaker : SportRadarModel, StateComparable {

    /**
     * Name of the bookmaker, e.g. Bet365, Unibet.
     */
    val name: String?

    /**
     * URL of the given bookmaker.
     */
    val url: String?
}
