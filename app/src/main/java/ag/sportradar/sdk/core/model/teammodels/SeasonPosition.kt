/*
 * Holds a team's table position in one round, tied to a match, with an optional movement and an
 * optional team count.
 */
package ag.sportradar.sdk.core.model.teammodels

/**
 * numberOfTeams defaults to null when it is omitted.
 */
data class SeasonPosition (val round: Int,
                           val position: Int,
                           val matchId: Long,
                           val numberOfRounds: Int,
                           val moved: PositionMovement?,
                           val numberOfTeams: Int? = null)
