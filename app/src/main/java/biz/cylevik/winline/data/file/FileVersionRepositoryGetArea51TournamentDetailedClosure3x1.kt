/*
 * RxJava mapper that pairs a UserTournamentArea51Info response with the TournamentDetailedData
 * captured at construction, so later steps receive both values together.
 */
package biz.cylevik.winline.data.file

import biz.cylevik.winline.data.custom_tournaments.TournamentDetailedData
import biz.cylevik.winline.data.custom_tournaments.UserTournamentArea51Info

import io.reactivex.rxjava3.functions.Function

internal class FileVersionRepositoryGetArea51TournamentDetailedClosure3x1(private val tournamentsDetailedData: TournamentDetailedData) : Function<UserTournamentArea51Info, Pair<TournamentDetailedData, UserTournamentArea51Info>> {
    override fun apply(response: UserTournamentArea51Info): Pair<TournamentDetailedData, UserTournamentArea51Info> {
        // The captured detailed data always comes first in the Pair and the response second.
        return Pair(tournamentsDetailedData, response)
    }
}
