package ag.sportradar.sdk.core.model

/**
 * Home/away outcome tied to a number, e.g. a handicap line or the set/point the market is about.
 */
interface HomeAwayNumberOddsOutcome : HomeAwayOddsOutcome {

    val extra: Float
}
