/*
 * Holds the home and away team jerseys for a match, each nullable.
 */
package ag.sportradar.sdk.core.model.teammodels

interface MatchJerseys {
  val home: TeamJersey?
  val away: TeamJersey?
}
