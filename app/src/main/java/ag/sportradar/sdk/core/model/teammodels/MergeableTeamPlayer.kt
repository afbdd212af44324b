/*
 * Declares a merge with another TeamPlayer of the same details type D.
 */
package ag.sportradar.sdk.core.model.teammodels

interface MergeableTeamPlayer<D : PlayerDetails> {
  fun merge(player: TeamPlayer<D>)
}
