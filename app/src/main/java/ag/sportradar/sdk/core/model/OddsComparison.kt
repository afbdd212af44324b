/*
 * Groups three lists of odds for one comparison: available, average and best.
 */
package ag.sportradar.sdk.core.model

interface OddsComparison {

    val availableOdds: List<Odds<OddsOutcome>>

    val averageOdds: List<Odds<OddsOutcome>>

    val bestOdds: List<Odds<OddsOutcome>>
}
