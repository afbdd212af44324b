package ag.sportradar.sdk.core.model

interface Odds<T : OddsOutcome> : SportRadarModel, StateComparable {

    val active: Boolean

    val bookmaker: Bookmaker

    val marketType: String

    /**
     * The outcome type is fixed per market by T.
     */
    val outcomes: T
}
