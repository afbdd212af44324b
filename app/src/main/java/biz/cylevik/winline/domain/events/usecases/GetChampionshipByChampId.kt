/*
 * Looks up championships by id in the live and prematch repositories together and merges the two
 * results. execute asks for a single id and wraps the first merged match, or null when neither
 * source has it, in an Optional.
 */
package biz.cylevik.winline.domain.events.usecases

import biz.cylevik.base.Optional
import biz.cylevik.winline.data.events.live.LiveRepository
import biz.cylevik.winline.data.events.prematch.PrematchRepository
import biz.cylevik.winline.domain.events.Championship
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction

class GetChampionshipByChampId(
    private val liveRepository: LiveRepository,
    private val prematchRepository: PrematchRepository
) {

    fun execute(params: Int): Single<Optional<Championship>> {
        // The merged list holds prematch entries first, so when both sources return the
        // championship, first() picks the prematch copy.
        return loadChampionshipsByIds(setOf(params))
            .map { championships ->
                val championship = if (championships.isNotEmpty()) {
                    championships.first()
                } else null
                Optional(championship)
            }
    }

    fun loadChampionshipsByIds(ids: Set<Int>): Single<List<Championship>> {
        // zip emits only after both loads succeed; an error from either repository fails the whole
        // Single. The lambda swaps the pair so prematch comes first.
        return Single.zip(
            liveRepository.loadChampionshipsByIds(ids),
            prematchRepository.loadChampionshipsByIds(ids),
            BiFunction { list, list2 -> list2 to list}
        )
            .map { (prematch, live) ->
                val listWithoutDublicates = mutableListOf<Championship>()
                // Both lists are appended as they are, so a championship returned by both sources
                // appears twice.
                listWithoutDublicates.addAll(prematch)
                listWithoutDublicates.addAll(live)
                listWithoutDublicates
            }
    }
}
