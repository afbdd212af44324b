/*
 * Lists what a loaded match's details may carry: attendance, commentary, events, odds, the venue,
 * and statistics at team, period and player level.
 */
package ag.sportradar.sdk.core.model.teammodels

import ag.sportradar.sdk.core.model.Comment
import ag.sportradar.sdk.core.model.Event
import ag.sportradar.sdk.core.model.ModelDetails
import ag.sportradar.sdk.core.model.Odds
import ag.sportradar.sdk.core.model.OddsComparison
import ag.sportradar.sdk.core.model.OddsOutcome
import ag.sportradar.sdk.core.model.Stadium
import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatistics
import ag.sportradar.sdk.core.util.MultiValueMap

/**
 * S is the statistics type and C is the team type used as the key in the statistics maps;
 * playerPeriodStatistics nests period index, then team, then player.
 */
interface MatchDetails<S : MatchStatistics, C : Team<*>> : ModelDetails {

  /**
   * All fields are nullable.
   */
  val attendance: Int?
  val commentary: List<Comment<C>>?
  val events: List<Event<C>>?
  val jerseys: MatchJerseys?
  val matchStatistics: List<S>?
  val odds: List<Odds<OddsOutcome>>?
  val liveOdds: List<Odds<OddsOutcome>>?
  val matchOdds: List<Odds<OddsOutcome>>?
  val oddsComparison: OddsComparison?
  val statistics: MultiValueMap<C, S>?
  val periodStatistics: Map<Int, MultiValueMap<C, S>>? // Key is period index
  val playerStatistics: Map<C, MultiValueMap<TeamPlayer<*>, S>>?
  val playerPeriodStatistics: Map<Int, Map<C, MultiValueMap<TeamPlayer<*>, S>>>? // Key is period index
  val venue: Stadium?
}
