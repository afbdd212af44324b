/*
 * Builds the lootbox screen list for one grade level. It zips the active season with the detailed
 * tournament data, picks that level's lootbox id and missing drop amount, and fetches the lootbox
 * contents. It maps them to content items headed by a summary item and hands the list to the View
 * on the main thread. Each loadData call replaces the previous request, and stop clears it before
 * the base stop.
 */
package biz.cylevik.winline.presentation.battle_pass.tournament_51

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.battle_pass.GetArea51LootBoxContents
import biz.cylevik.winline.data.battle_pass.GetLocalOrNewActiveSeasonArea51
import biz.cylevik.winline.data.file.FileVersionRepository
import biz.cylevik.winline.presentation.battle_pass.tournament_51.delegates.TournamentLootboxContentDelegate
import biz.cylevik.winline.presentation.battle_pass.tournament_51.delegates.TournamentLootboxDelegate
import biz.cylevik.winline.presentation.battle_pass.tournament_51.delegates.TournamentLootboxTopDelegate
import biz.cylevik.winline.presentation.utils.WinSchedulers

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.LinkedList

import org.koin.core.Koin

class BattlePassTournamentLootboxPresenter(
    private val di: Koin,
    private val fileVersionRepository: FileVersionRepository = di.scopeRegistry.rootScope.get(),
    private val getArea51LootBoxContents: GetArea51LootBoxContents = di.scopeRegistry.rootScope.get(),
    private val getLocalOrNewActiveSeasonArea51: GetLocalOrNewActiveSeasonArea51 = di.scopeRegistry.rootScope.get(),
    private val view: View,
) : DisposablesPresenter() {

    private val updateItemsDisposable = CompositeDisposable()

    interface View {
        fun updateItems(listItems: List<Any>)
    }

    /**
     * Errors are only logged, so on failure the View keeps its previous items.
     */
    fun loadData(lvl: Int, state: TournamentLootboxDelegate.State) {
        // Disposes any earlier load so that only the latest lvl and state reach updateItems.
        updateItemsDisposable.clear()

        updateItemsDisposable += Single.zip(
            getLocalOrNewActiveSeasonArea51.execute(),
            fileVersionRepository.getArea51TournamentDetailed(),
            { txt, d -> txt to d }
        ).flatMap {
            val (txt, d) = it
            // lvl is a zero-based index into the grade levels sorted ascending by dropAmountMin;
            // an out-of-range lvl or a null result yields null, and the defaults below apply.
            val currentGradeLevel = txt.result
                ?.gradeLevels
                ?.sortedBy { it.dropAmountMin }
                ?.getOrNull(lvl)

            // Falls back to lootbox id 1 when the level or its lootbox is missing.
            val id = currentGradeLevel?.lootBox?.lootBoxId ?: 1

            // Amount still missing to reach the grade level's drop threshold
            val cost =
                (currentGradeLevel?.dropAmountMin ?: 0L) - (d.first.allSumDrop ?: 0L)

            // The cost is carried alongside the contents; for example, dropAmountMin 500 and
            // allSumDrop 320 give 180, and a sum above the threshold gives a negative value.
            getArea51LootBoxContents.execute(id).map {
                it to cost
            }
        }.subscribeOn(WinSchedulers.io)
            .observeOn(Schedulers.computation())
            .map {
                val items = it.first
                val cost = it.second
                val list = LinkedList<Any>()

                val tournamentLootboxProgress = items.result
                    ?.map {
                        // Missing reward fields become empty strings or zeros; a null result gives
                        // no content items.
                        TournamentLootboxContentDelegate.Item(
                            name = it.rewardItem?.name.orEmpty(),
                            marketPrice = it.rewardItem?.marketPrice ?: 0.0,
                            imageUrl = it.rewardItem?.imageUrl.orEmpty(),
                            scarValue = it.rewardItem?.scarValue ?: 0,
                            scarcity = it.rewardItem?.scarcity.orEmpty(),
                            place = it.order ?: 0,
                        )
                    }.orEmpty()

                list.addAll(tournamentLootboxProgress)

                // Inserted at index 0 after the contents, it shows lvl + 1 as a one-based level,
                // the content count and the cost; with no contents it is the only item.
                list.add(
                    0, TournamentLootboxTopDelegate.Item(lvl + 1, tournamentLootboxProgress.size, cost, state)
                )

                list
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(view::updateItems, { Timber.e("loadData error: $it") })
    }

    /**
     * updateItemsDisposable is its own container, so it is cleared here before the base stop runs.
     */
    override fun stop() {
        updateItemsDisposable.clear()
        super.stop()
    }
}
