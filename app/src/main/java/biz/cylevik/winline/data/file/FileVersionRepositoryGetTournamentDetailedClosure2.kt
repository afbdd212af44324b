/*
 * RxJava function that resolves TournamentDetailedData for one tournament id from a (version,
 * isLoadRequired) pair. When a load is required, it delegates to the repository's history loader
 * or to its versioned loader. Otherwise it wraps the repository's cached tournamentsDetailedData
 * entry in an immediate Single.
 */
package biz.cylevik.winline.data.file

import biz.cylevik.winline.data.custom_tournaments.TournamentDetailedData

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class FileVersionRepositoryGetTournamentDetailedClosure2(
        private val isHistory: Boolean,
        private val repository: FileVersionRepository,
        private val id: Int
) : Function<Pair<Int, Boolean>, SingleSource<out TournamentDetailedData>> {
    override fun apply(versionAndLoadRequired: Pair<Int, Boolean>): SingleSource<out TournamentDetailedData> {
        val (version, isLoadRequired) = versionAndLoadRequired
        return if (isLoadRequired)
            if (isHistory)
                // The history path takes no version, so version only affects loading of current
                // data.
                repository.loadTournamentHistoryDetailedData(id)
            else
                repository.loadTournamentDetailedData(id, version)
        else
            with(repository) {
                // This relies on the cache already holding id whenever no load is required; a
                // missing entry makes the !! throw.
                tournamentsDetailedData[id]!!.let {
                    Single.just(it)
                }
            }
    }
}
