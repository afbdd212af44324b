/*
 * Describes a two-team match as a contest with details that can also be subscribed to for
 * notifications, since it exposes the id, tag and sport NotificationSubscribable needs.
 */
package ag.sportradar.sdk.core.model.teammodels

import ag.sportradar.sdk.core.loadable.CallbackHandler
import ag.sportradar.sdk.core.loadable.SimpleFuture
import ag.sportradar.sdk.core.loadable.ValueChangeCallback
import ag.sportradar.sdk.core.model.Category
import ag.sportradar.sdk.core.model.ContestWithDetails
import ag.sportradar.sdk.core.model.DetailsCoverage
import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.subscribable.NotificationSubscribable

/**
 * The type parameters tie teams, details, coverage, status and score together, so loadDetails
 * works on the concrete details type D.
 */
interface Match<
    T : Team<*>,
    D : MatchDetails<*, T>,
    COV : DetailsCoverage,
    CS : MatchStatus,
    SCORE : TeamIntScoreWithPeriods<T, *>
    > : ContestWithDetails<T, D, COV, CS, SCORE>, NotificationSubscribable {

  val category: Category?
  val currentPeriodIdx: Int?
  val nextMatchId: Long?
  val pitchCondition: PitchCondition?
  val round: MatchRound?
  val roundId: Int?
  val roundName: String?
  val seasonId: Long
  val team1: T
  val team2: T
  val tournament: TeamTournament<*, *, *>?
  val weather: MatchWeather?

  @Suppress("UNCHECKED_CAST")
  @JvmSuppressWildcards
  fun loadGenericDetails(detailsParams: DetailsParams<MatchDetails<*, *>>, callback: ValueChangeCallback<MatchDetails<*, *>>): CallbackHandler =
      loadDetails(detailsParams as DetailsParams<D>, callback as ValueChangeCallback<D>)

  /**
   * Both overloads let callers that lack D pass wildcard-typed arguments. The casts are unchecked
   * under erasure, and this overload also casts the returned future back to the general type.
   */
  @Suppress("UNCHECKED_CAST")
  @JvmSuppressWildcards
  fun loadGenericDetails(detailsParams: DetailsParams<MatchDetails<*, *>>): SimpleFuture<MatchDetails<*, *>> =
      loadDetails(detailsParams as DetailsParams<D>) as SimpleFuture<MatchDetails<*, *>>

}
