package biz.cylevik.winline.presentation.team_world_champ.tournament.bracket.fragments

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.usecases.LoadEventById
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

/**
 * A column of the play-off bracket: a tapped match opens its event screen.
 */
class BracketsColumnPresenter(
    private val di: Koin,
    private val loadEventById: LoadEventById = di.get(),
    private val view: View
) : DisposablesPresenter() {

    fun getEventAndOpenEventDetailedScreen(eventId: Int) {
        disposables += loadEventById.execute(eventId)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ event ->
                view.openEventScreen(event, EventDetailedFragment.NavigateFrom.CUSTOM)
            }, { Timber.e(it) })
    }

    interface View {
        fun openEventScreen(event: Event, navigateFrom: EventDetailedFragment.NavigateFrom)
    }
}
