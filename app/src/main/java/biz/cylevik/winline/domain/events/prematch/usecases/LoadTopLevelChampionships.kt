/*
 * Builds the top-level championship list from three sources: the main prematch championships, the
 * sport championships from the feed menu, and the live championships. Observable.zip pairs one
 * emission from each source into the private Result holder. It emits only once all three have
 * produced a value. The map keeps every main championship and appends only those sport entries
 * whose sport has a live championship with at least one event.
 */
package biz.cylevik.winline.domain.events.prematch.usecases

import biz.cylevik.winline.data.events.live.LiveRepository
import biz.cylevik.winline.data.events.prematch.PrematchRepository
import biz.cylevik.winline.data.menu.MenuRepository
import biz.cylevik.winline.domain.events.Championship
import io.reactivex.rxjava3.core.Observable

class LoadTopLevelChampionships(
    private val prematchRepository: PrematchRepository,
    private val menuRepository: MenuRepository,
    private val liveRepository: LiveRepository,
) {

    fun execute(): Observable<List<Championship>> {
        val mainChamps = prematchRepository.loadMainChampionships()
        val sportChamps = menuRepository.getSportsForFeed().toObservable()
        val liveChamps = liveRepository.loadChampionships(null)
        return Observable.zip(
            mainChamps, sportChamps, liveChamps, { f, s, t ->
                Result(f, ArrayList(s.values), t)
            }
        )
            .map {
                val liveChamps = it.liveChamps
                val mainCount = it.mainChamps
                // keep only sport championships that have live events of the same sport
                val sportCount = it.sportChamps.filter { sport ->
                    liveChamps.firstOrNull { live ->
                        sport.sportId == live.sportId && live.events.isNotEmpty()
                    } != null
                }
                // Main entries come first and filtered sport entries follow. For example, main [A]
                // with sports 1 and 2, where only sport 1 has live events, gives [A, sport 1].
                mainCount + sportCount
            }
    }

    private class Result(
        val mainChamps: List<Championship>,
        val sportChamps: List<Championship>,
        val liveChamps: List<Championship>,
    )
}
