/*
 * Loads tour history from RatRacingRepository on the io scheduler and turns it into
 * RatRacingHistoryDelegate items. It hands them to the View on the main thread. start() triggers
 * this single load, and the View is driven only through its loading, content and item-update
 * calls.
 */
package biz.cylevik.winline.presentation.rat_racing.history

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.tournaments.RatRacingRepository
import biz.cylevik.winline.data.tournaments.TournamentTour
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin
import java.util.LinkedList

class RatRacingHistoryPresenter(
    di: Koin,
    private val ratRacingRepository: RatRacingRepository = di.get(),
    private val view: View
) : DisposablesPresenter() {

    override fun start() {
        super.start()
        loadStartData()
    }

    private fun loadStartData() {
        // Loading is shown before subscribing; a successful load switches to content, and an
        // error is logged and also switches to content so loading does not stay on screen.
        view.showLoading()
        // The subscription is added to the disposables inherited from DisposablesPresenter, and
        // the argument 1 is passed through unchanged.
        disposables += ratRacingRepository.getToursHistoryCommand(1)
            .subscribeOn(WinSchedulers.io)
            .map { tournamentHistory ->
                val tours = tournamentHistory.listTours
                    .sortedBy { it.dateEndTour }
                    .reversed()

                tours.mapIndexedTo(LinkedList()) { index: Int, tour: TournamentTour ->
                    RatRacingHistoryDelegate.Item(
                        idTour = tour.idTour,
                        tournamentType = tour.typeTournament,
                        startDate = tour.dateStartTour,
                        endDate = tour.dateEndTour,
                        position = when (index) {
                            // Index 0 is checked first, so a single tour is marked FIRST and never
                            // LAST; with three tours the positions are FIRST, DEFAULT, LAST.
                            0 -> RatRacingHistoryDelegate.Item.Position.FIRST
                            tours.size - 1 -> RatRacingHistoryDelegate.Item.Position.LAST
                            else -> RatRacingHistoryDelegate.Item.Position.DEFAULT
                        }
                    )
                }

            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { events ->
                    view.showContent()
                    // An empty history still reaches this line and replaces the list with an empty
                    // LinkedList.
                    view.updateItems(events)
                },
                { error ->
                    Timber.e("loadStartData error: $error")
                    view.showContent()
                }
            )
    }

    interface View {
        fun updateItems(events: List<Any>)
        fun showLoading()
        fun showContent()
    }
}
