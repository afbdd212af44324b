package biz.cylevik.winline.presentation.favourite_team.tabs.rating

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.R
import biz.cylevik.winline.data.favorite_team.FavouriteTeamDataStore
import biz.cylevik.winline.data.favorite_team.MyTeamsEventsRepository
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.favorite_team.FavoriteTeamParams
import biz.cylevik.winline.presentation.favourite_team.tabs.rating.delegates.RatingBannerDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.rating.delegates.RatingFansAndFundDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.rating.delegates.RatingMyTeamDelegate
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin
import kotlin.math.roundToLong

/**
 * Rating tab of the favourite team: all teams of the team's sport ordered by fund or by fans,
 * with the player's team marked and its move since the last look (positions kept in the
 * repository). Taps lead to the change-team or make-bet popups with the player's team bonuses.
 */
class TeamRatingPresenter(
    private val koin: Koin,
    private val superId: Int,
    private val sportId: Int,
    private val hasMatches: Boolean,
    private val myTeamsEventsRepository: MyTeamsEventsRepository = koin.get(),
    private val profileRepository: ProfileRepository = koin.get(),
    private val view: View
) : DisposablesPresenter() {

    private var selectedType = LineTypeRatingAdapter.DEFAULT_SELECTED_ITEM.type
    private var teams: FavouriteTeamDataStore.ListFavTeam? = null
    private var favoriteTeamParams: FavoriteTeamParams? = null
    private var isFirstUpdate = true

    /** Fans of the player's team, shown in the fans banner. */
    var bannerClientsCount: Long = 0L
        private set

    /** Fund of the player's team; the banner shows its 2% share. */
    var bannerSumFund: Long = 0L
        private set

    override fun start() {
        super.start()
        view.showLoading()
        disposables += myTeamsEventsRepository.sendTeamRatingTabOpen(superId)
            .subscribeOn(WinSchedulers.io)
            .subscribe({}, { Timber.e(it) })

        disposables += profileRepository.getFavoriteTeamsParams(true)
            .flatMapObservable { params ->
                favoriteTeamParams = params
                myTeamsEventsRepository.listeningInfoFavouriteTeams()
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                teams = list
                favoriteTeamParams?.let { view.setupHeader(it) }
                showItems()
            }, { Timber.e(it) })
    }

    fun replaceData(item: LineTypeRatingAdapter.Item) {
        selectedType = item.type
        isFirstUpdate = true
        showItems()
    }

    private fun showItems() {
        val params = favoriteTeamParams ?: return
        val allTeams = teams?.teams ?: return
        val isFans = selectedType == LineTypeRatingAdapter.Companion.Type.FANS
        val sportTeams = allTeams.filter { it.sportId == sportId }
            .sortedByDescending { if (isFans) it.clientsCount.toLong() else it.sumFund }

        sportTeams.firstOrNull { it.superId == superId }?.let {
            bannerClientsCount = it.clientsCount.toLong()
            bannerSumFund = it.sumFund
        }
        if (bannerClientsCount == 0L) bannerClientsCount = view.getClientsCount()
        if (bannerSumFund == 0L) bannerSumFund = view.getFundValue()

        val items = mutableListOf<Any>()
        items += RatingBannerDelegate.Item(
            sportId = sportId,
            favoriteTeamParams = params,
            bannerText = if (isFans) R.string.rating_banner_fans_text else R.string.rating_banner_logo,
            bannerValue = if (isFans) bannerClientsCount else (bannerSumFund * 0.02).roundToLong(),
            isFans = isFans
        )
        sportTeams.forEachIndexed { index, team ->
            items += if (team.superId == superId) {
                RatingMyTeamDelegate.Item(
                    team.superId, team.sportId, team.name, team.isPartner(), team.clientsCount,
                    team.sumFund, team.teamColor, team.teamPicture
                ).also { it.setPositionMyTeam(updateMyTeamPosition(index, isFans)) }
            } else {
                RatingFansAndFundDelegate.Item(
                    team.superId, team.sportId, team.name, team.isPartner(), team.clientsCount,
                    team.sumFund, team.teamColor, team.teamPicture
                )
            }
        }
        view.updateItems(items, isFirstUpdate)
        isFirstUpdate = false
        view.showContent()
    }

    /** Compares the team's place with the one saved for this rating, then saves the new one. */
    private fun updateMyTeamPosition(index: Int, isFans: Boolean): MyTeamRatingPosition {
        val place = index + 1
        val previous = if (isFans) myTeamsEventsRepository.getFansMyTeamPosition(superId)
        else myTeamsEventsRepository.getFundMyTeamPosition(superId)
        if (isFans) myTeamsEventsRepository.cacheFansMyTeamPosition(place, superId)
        else myTeamsEventsRepository.cacheFundMyTeamPosition(place, superId)
        return when {
            previous == 0 || previous == place -> MyTeamRatingPosition.STILL
            place < previous -> MyTeamRatingPosition.UP
            else -> MyTeamRatingPosition.DOWN
        }
    }

    fun getFavoriteTeamBonusAndShowChangeTeamPopup(
        otherTeamItem: RatingFansAndFundDelegate.Item,
        myTeamItem: RatingMyTeamDelegate.Item
    ) {
        disposables += profileRepository.loadBalance()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ balance ->
                view.startChangeTeamActivity(
                    otherTeamItem,
                    myTeamItem,
                    (balance.data?.favoriteTeamBonuses ?: 0L).toString()
                )
            }, { Timber.e(it) })
    }

    fun getFavoriteTeamBonusAndShowMakeBetPopup(myTeamItem: RatingMyTeamDelegate.Item) {
        disposables += profileRepository.loadBalance()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ balance ->
                view.startMakeBetTeamActivity(myTeamItem, balance.data?.favoriteTeamBonuses ?: 0L, hasMatches)
            }, { Timber.e(it) })
    }

    interface View {
        fun updateItems(listItems: List<Any>, isNeedScroll: Boolean)
        fun showLoading()
        fun showContent()
        fun showDefaultError(e: DefaultError)
        fun setupHeader(favoriteTeamParams: FavoriteTeamParams)
        fun getFundValue(): Long
        fun getClientsCount(): Long
        fun hideMarketTypePopup()
        fun startChangeTeamActivity(
            otherTeamItem: RatingFansAndFundDelegate.Item,
            myTeamItem: RatingMyTeamDelegate.Item,
            favoriteTeamBonuses: String,
        )
        fun startMakeBetTeamActivity(
            myTeamItem: RatingMyTeamDelegate.Item,
            favoriteTeamBonuses: Long,
            hasMatches: Boolean,
        )
    }
}
