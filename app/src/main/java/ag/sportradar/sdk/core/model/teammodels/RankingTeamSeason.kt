/*
 * A TeamSeason whose details type D is narrowed to RankingSeasonDetails over the same match and
 * team types.
 */
package ag.sportradar.sdk.core.model.teammodels

import ag.sportradar.sdk.core.loadable.Callback
import ag.sportradar.sdk.core.loadable.CallbackHandler
import ag.sportradar.sdk.core.loadable.SimpleFuture
import ag.sportradar.sdk.core.model.DetailsParams

interface RankingTeamSeason<C : Match<*, *, *, *, *>, TM : Team<*>, D : RankingSeasonDetails<out C, out TM>> : TeamSeason<C, D> {

  override fun loadGenericDetails(params: DetailsParams<TeamSeasonDetails<Match<*, *, *, *, *>>>, callback: Callback<TeamSeasonDetails<Match<*, *, *, *, *>>>): CallbackHandler =
      super.loadGenericDetails(params, callback)

  /**
   * Both loadGenericDetails overloads only forward to the TeamSeason implementations. They take
   * and return the general TeamSeasonDetails type rather than D.
   */
  override fun loadGenericDetails(params: DetailsParams<TeamSeasonDetails<Match<*, *, *, *, *>>>): SimpleFuture<TeamSeasonDetails<Match<*, *, *, *, *>>> =
      super.loadGenericDetails(params)
}
