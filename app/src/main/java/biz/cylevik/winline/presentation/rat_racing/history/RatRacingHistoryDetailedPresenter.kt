/*
 * Loads one finished tournament's details and the short profile in parallel, then gives the view a
 * flat list for a delegating adapter: one header item followed by the prize places. The view is
 * driven through showLoading first, then showContent and updateItems on the main thread once both
 * requests finish. loadStartData is the only entry point, and each call adds another subscription
 * to disposables.
 */
package biz.cylevik.winline.presentation.rat_racing.history

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.tournaments.PrizePlace
import biz.cylevik.winline.data.tournaments.RatRacingRepository
import biz.cylevik.winline.data.tournaments.TournamentType
import biz.cylevik.winline.presentation.rat_racing.RewardHelper
import biz.cylevik.winline.presentation.rat_racing.score.delegates.RatRacingDateDelegate
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import org.koin.core.Koin

/**
 * Both repositories default to lookups in the Koin root scope, so callers usually pass only di and
 * view; passing a repository explicitly skips that lookup.
 */
class RatRacingHistoryDetailedPresenter constructor(
    di: Koin,
    private val ratRacingRepository: RatRacingRepository = di.scopeRegistry.rootScope.get(),
    private val profileRepository: ProfileRepository = di.scopeRegistry.rootScope.get(),
    private val view: View
) : DisposablesPresenter() {
    /**
    Загружает детали турнира вместе с профилем и отмечает места текущего пользователя.
     */
    fun loadStartData(type: TournamentType, idTour: Int) {
        view.showLoading()
        // The subscription goes into disposables so that stopping the presenter cancels a request
        // still in flight. An error is logged and also switches to content, so loading does not
        // stay on screen.
        plusAssign(disposables,
            Single.zip(
                ratRacingRepository.getToursHistoryDetailCommand(type, idTour),
                profileRepository.getShortProfile(),
                { historyDetailTournamentWin, profile ->
                    historyDetailTournamentWin to
                            profile.data
                })
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val (historyDetailTournamentWin, profile) = it
                    val list = ArrayList<Any>()
                    // The header is added before the places, so it sits at position 0 of the list,
                    // above every prize place.
                    list += RatRacingDateDelegate.Item(
                        historyDetailTournamentWin.typeTournament,
                        RewardHelper.getTournamentBonusByType(historyDetailTournamentWin.typeTournament),
                        true, false, null
                    )
                    // The flag is set on the PrizePlace objects themselves before they are added
                    // to the list. The login is turned into a string so it can be compared with
                    // digitsLogin: a login of 123 becomes "123" and matches a digitsLogin of
                    // "123". When profile is null, the right side is null and no place is marked.
                    historyDetailTournamentWin.listPrizePlace.forEach {item: PrizePlace ->
                        item.isMyScore = item.login.toString() == profile?.digitsLogin
                    }
                    list.addAll(historyDetailTournamentWin.listPrizePlace)
                    view.showContent()
                    view.updateItems(list)
                }, {
                    Timber.e("loadStartData error: $it")
                    view.showContent()
                })

        )
    }

    /**
     * The screen implements this contract; updateItems receives the header item followed by
     * PrizePlace objects, so the list is typed as Any.
     */
    interface View {
        fun showLoading()
        fun showContent()
        fun updateItems(events: List<Any>)
    }
}
