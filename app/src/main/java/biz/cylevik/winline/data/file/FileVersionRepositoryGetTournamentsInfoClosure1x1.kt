/*
 * RxJava mapper that pairs a UserTournamentsInfo response with the TournamentsData captured at
 * construction.
 */
package biz.cylevik.winline.data.file

import biz.cylevik.winline.data.custom_tournaments.TournamentsData
import biz.cylevik.winline.data.custom_tournaments.UserTournamentsInfo

import io.reactivex.rxjava3.functions.Function

internal class FileVersionRepositoryGetTournamentsInfoClosure1x1(
        private val tournamentsData: TournamentsData
) : Function<UserTournamentsInfo, Pair<TournamentsData, UserTournamentsInfo>> {
    /**
     * The captured tournamentsData goes first in the Pair and the response second, so later steps
     * can read both.
     */
    override fun apply(response: UserTournamentsInfo): Pair<TournamentsData, UserTournamentsInfo> {
        return Pair(tournamentsData, response)
    }
}
