/*
 * Home/away odds that carry an extra text value alongside the prices.
 */
package ag.sportradar.sdk.core.model

interface HomeAwayStringOddsOutcome : HomeAwayOddsOutcome {

    val extra: String
}
