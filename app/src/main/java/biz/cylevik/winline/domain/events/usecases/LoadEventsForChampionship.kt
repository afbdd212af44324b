/*
 * Looks up one championship by id in both the live and the prematch championship lists of a sport
 * and merges what it finds. The two repository streams are zipped, only the first paired emission
 * is used, and that pair becomes a Data whose championship is null when neither list holds the id.
 */
package biz.cylevik.winline.domain.events.usecases

import biz.cylevik.winline.data.events.live.LiveRepository
import biz.cylevik.winline.data.events.prematch.PrematchRepository
import biz.cylevik.winline.domain.events.Championship
import biz.cylevik.winline.domain.events.Event
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class LoadEventsForChampionship(
    private val liveRepository: LiveRepository,
    private val prematchRepository: PrematchRepository
) {

    fun execute(params: Params): Single<Data> {
        // firstElement().toSingle() turns the zipped stream into a Single, which errors with
        // NoSuchElementException if the zip completes without emitting.
        return Observable.zip(
            liveRepository.loadChampionshipsWithCheckDataParsed(params.sportId),
            prematchRepository.loadChampionshipsWithCheckDataParsed(params.sportId),
            { liveChampionships, prematchChampionships ->
                val livChamp = liveChampionships.find { it.id == params.champId }
                val prematchChamp = prematchChampionships.find { it.id == params.champId }
                when {
                    livChamp != null && prematchChamp == null -> Data(livChamp)
                    livChamp == null && prematchChamp != null -> Data(prematchChamp)
                    livChamp != null && prematchChamp != null -> {
                        // When both sides hold the championship, the live events go in first and
                        // the LinkedHashSet keeps that order while dropping any later event that
                        // compares equal to one already added.
                        val events = LinkedHashSet<Event>().apply {
                            addAll(livChamp.events)
                            addAll(prematchChamp.events)
                        }
                        // Every field except events comes from the prematch championship.
                        Data(prematchChamp.copy(events = events))
                    }
                    else -> Data(null)
                }
            }
        ).firstElement().toSingle()
    }

    class Params(
        val champId: Int,
        val sportId: Int?
    )

    class Data(
        val championship: Championship?
    )
}
