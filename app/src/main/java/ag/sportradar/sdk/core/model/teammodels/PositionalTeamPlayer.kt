/*
 * A TeamPlayer with an optional shirt number and a position of type T.
 */
package ag.sportradar.sdk.core.model.teammodels

import ag.sportradar.sdk.core.loadable.Callback
import ag.sportradar.sdk.core.loadable.CallbackHandler
import ag.sportradar.sdk.core.loadable.SimpleFuture
import ag.sportradar.sdk.core.model.DetailsParams

interface PositionalTeamPlayer<T : PlayerPosition, D : PlayerDetails> : TeamPlayer<D> {
  val shirtNumber: Int?
  val position: T?

  override fun loadGenericDetails(params: DetailsParams<TeamPlayerDetails<*, *, *, *, *>>, callback: Callback<TeamPlayerDetails<*, *, *, *, *>>): CallbackHandler =
      super.loadGenericDetails(params, callback)

  /**
   * Both loadGenericDetails overloads are re-declared here only to forward unchanged to the
   * TeamPlayer implementations, so their behaviour matches TeamPlayer's.
   */
  override fun loadGenericDetails(params: DetailsParams<TeamPlayerDetails<*, *, *, *, *>>): SimpleFuture<TeamPlayerDetails<*, *, *, *, *>> =
      super.loadGenericDetails(params)
}
