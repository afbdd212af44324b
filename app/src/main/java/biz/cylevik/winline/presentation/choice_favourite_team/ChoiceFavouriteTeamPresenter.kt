package biz.cylevik.winline.presentation.choice_favourite_team

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.favorite_team.MyTeamsEventsRepository
import biz.cylevik.winline.data.menu.MenuDataStore
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

/**
 * Team choice screen: tells the server the screen is open (it then sends the team list) and
 * builds the sport tabs from the teams' sports, after the "all" tab.
 */
class ChoiceFavouriteTeamPresenter(
    private val di: Koin,
    private val myTeamsEventsRepository: MyTeamsEventsRepository = di.get(),
    private val view: View
) : DisposablesPresenter() {

    private var tabs: List<SportTypeTabFilter> = emptyList()

    override fun start() {
        super.start()
        disposables += myTeamsEventsRepository.sendChoiceTeamScreenOpen()
            .subscribeOn(WinSchedulers.io)
            .subscribe({}, { Timber.e(it) })

        disposables += myTeamsEventsRepository.listeningInfoFavouriteTeams()
            .subscribeOn(WinSchedulers.io)
            .map { list ->
                val sportTabs = list.teams.map { it.sportId }.distinct().map { sportId ->
                    SportTypeTabFilter(MenuDataStore.sports[sportId]?.title ?: "", sportId)
                }
                listOf(SportTypeTabFilter(ALL_TAB_TITLE, null)) + sportTabs
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                tabs = it
                view.updateTabs(it)
            }, { Timber.e(it) })
    }

    fun getNameTabFilter(position: Int): String = tabs.getOrNull(position)?.title ?: ""

    interface View {
        fun updateTabs(listItems: List<SportTypeTabFilter>)
    }

    private companion object {
        /** Title of the unfiltered tab, also its analytics value. */
        const val ALL_TAB_TITLE = "Все"
    }
}
