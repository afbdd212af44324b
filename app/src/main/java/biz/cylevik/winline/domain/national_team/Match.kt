/*
 * Shared base for match models; every property but listTeams is nullable.
 */
package biz.cylevik.winline.domain.national_team

abstract class Match(
    open val eventId: Int?,
    open val timestamp: Int?,
    open val tvChannel: String?,
    open val listTeams: List<Teams>,
    open val winnerStatus: Int?
)
