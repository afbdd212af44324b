/*
 * Carries a registration outcome together with the tournament id it concerns.
 */
package biz.cylevik.winline.data.custom_tournaments

class TournamentRegistrationResult(
    val type: TournamentRegistrationType,
    val tournamentId: Int
)
