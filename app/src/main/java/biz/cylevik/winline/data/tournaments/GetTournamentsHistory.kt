/*
 * Builds the tournament-history result for one year and month from three repository Singles: user
 * tournament info, that month's archive, and the current history. Single.zip emits once all three
 * succeed and fails if any one fails. Archived tournaments are filtered by access type before
 * being packed with the user info and the history list.
 */
package biz.cylevik.winline.data.tournaments

import biz.cylevik.winline.data.custom_tournaments.TournamentType
import biz.cylevik.winline.data.file.FileVersionRepository
import biz.cylevik.winline.presentation.tournaments.main.tabs.history.TournamentsHistoryAdditionalData
import biz.cylevik.winline.presentation.utils.LogsUtils
import io.reactivex.rxjava3.core.Single

class GetTournamentsHistory(
    private val fileVersionRepository: FileVersionRepository
) {
    fun execute(year: Int, month: Int): Single<TournamentsHistoryAdditionalData> {
        // The lambda's parameters follow the order of the sources, so reordering the sources means
        // reordering the parameters too.
        return Single.zip(
            fileVersionRepository.getUserTournamentsInfo(),
            fileVersionRepository.getTournamentsHistoryArchive(year, month),
            fileVersionRepository.getTournamentsHistory(),
        ) { userTournamentInfo, tournamentsHistoryArchive, tournamentsHistory ->
            val tournamentIds = tournamentsHistory.tournaments.map { it.tournamentId }

            // Keep only the archived tournaments this user is allowed to see
            val customTournaments = tournamentsHistoryArchive.tournaments?.filter {
                // The when has no else, so every TournamentType value needs its own branch. A null
                // archive list yields an empty list.
                when (it.type) {
                    TournamentType.AVAILABLE_TO_ALL -> true
                    // Invitation-only tournaments pass only if their id appears in the current
                    // history list.
                    TournamentType.AVAILABLE_TO_INVITATION -> tournamentIds.contains(it.id)
                    TournamentType.AVAILABLE_TO_DATE -> {
                        // A null date always fails. A date equal to the user's registration date
                        // passes.
                        it.registrationDate.let { date -> date != null && date <= userTournamentInfo.registrationDate }
                    }
                }
            } ?: emptyList()
            LogsUtils.log(
                "TournamentsHistory\n" +
                        "Archive:" + tournamentsHistoryArchive.tournaments?.map { Triple(it.id, it.typeInt, it.registrationDate) } + "\n" +
                        "1349step TournamentIds: $tournamentIds\n" +
                        "1349step UserTournamentInfo date: ${userTournamentInfo.registrationDate}\n" +
                        "1353step startMonthDate: ${tournamentsHistory.startMonthDate}"
            )
            // The flag reflects the raw archive, so it can be true even when customTournaments
            // ends up empty.
            TournamentsHistoryAdditionalData(
                customTournaments,
                userTournamentInfo,
                tournamentsHistory.tournaments,
                tournamentsHistoryArchive.tournaments?.isNotEmpty() ?: false
            )
        }
    }
}
