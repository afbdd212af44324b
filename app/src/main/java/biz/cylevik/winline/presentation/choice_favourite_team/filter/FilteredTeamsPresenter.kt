package biz.cylevik.winline.presentation.choice_favourite_team.filter

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.favorite_team.MyTeamsEventsRepository
import biz.cylevik.winline.presentation.choice_favourite_team.SportTypeTabFilter
import biz.cylevik.winline.presentation.choice_favourite_team.filter.delegates.NoMyTeamDelegate
import biz.cylevik.winline.presentation.choice_favourite_team.filter.delegates.NoPartnerTeamDelegate
import biz.cylevik.winline.presentation.choice_favourite_team.filter.delegates.PartnerTeamDelegate
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

/**
 * Teams of one sport tab (all sports for a null filter): partner teams first, then the others,
 * and last the "my team is not here" card.
 */
class FilteredTeamsPresenter(
    private val koinScope: Koin,
    private val view: View,
    private val filter: SportTypeTabFilter?,
    private val myTeamsEventsRepository: MyTeamsEventsRepository = koinScope.get()
) : DisposablesPresenter() {

    override fun start() {
        super.start()
        view.showLoading()
        disposables += myTeamsEventsRepository.listeningInfoFavouriteTeams()
            .subscribeOn(WinSchedulers.io)
            .map { list ->
                val teams = list.teams.filter { filter?.sportId == null || it.sportId == filter.sportId }
                val partners = teams.filter { it.isPartner() }
                val items = mutableListOf<Any>()
                partners.forEachIndexed { index, team ->
                    items += PartnerTeamDelegate.Item(
                        superId = team.superId,
                        sportId = team.sportId,
                        clientsCount = team.clientsCount,
                        sumFund = team.sumFund,
                        teamColor = team.teamColor,
                        teamPicture = team.teamPicture,
                        name = team.name,
                        needRemoveBottomMargin = index == partners.lastIndex
                    )
                }
                teams.filterNot { it.isPartner() }.forEach { team ->
                    items += NoPartnerTeamDelegate.Item(
                        superId = team.superId,
                        sportId = team.sportId,
                        clientsCount = team.clientsCount,
                        name = team.name,
                        teamColor = team.teamColor,
                        teamPicture = team.teamPicture
                    )
                }
                items += NoMyTeamDelegate.Item
                items.toList()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.updateItems(it)
                view.showContent()
            }, { Timber.e(it) })
    }

    interface View {
        fun updateItems(listItems: List<Any>)
        fun showLoading()
        fun showContent()
    }
}
