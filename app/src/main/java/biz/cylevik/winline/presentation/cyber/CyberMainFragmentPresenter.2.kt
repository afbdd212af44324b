package biz.cylevik.winline.presentation.cyber

import android.util.SparseArray
import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.national_team.MyNationalTeamRepository
import biz.cylevik.winline.data.network.responses.main.MainButtonResponse
import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.data.ui_settings.BannerResponse
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.data.video.VideoSource
import biz.cylevik.winline.domain.custom.ScreenFrom
import biz.cylevik.winline.domain.daily_free_bet.DailyFreeBetInteractor
import biz.cylevik.winline.domain.events.usecases.GetAllBetsOutrightItem
import biz.cylevik.winline.domain.events.usecases.GetOutrightMainItem
import biz.cylevik.winline.domain.events.usecases.GetPrematchWithSpecial
import biz.cylevik.winline.domain.favourite.FavoritedData
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter
import biz.cylevik.winline.presentation.filter.list.filter.utils.DataMapperStore
import biz.cylevik.winline.presentation.main.delegates.events.EuroBannerDelegate
import biz.cylevik.winline.presentation.utils.WinSchedulers

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

class CyberMainFragmentPresenter(
    private val getPrematchWithSpecial: GetPrematchWithSpecial,
    private val getOutrightMainItem: GetOutrightMainItem,
    private val getAllBetsOutrightItem: GetAllBetsOutrightItem,
    private val betsInCouponPresenter: BetsInCouponPresenter,
    private val appRepository: AppRepository,
    private val uiSettingsRepository: UiSettingsRepository,
    private val myNationalTeamRepository: MyNationalTeamRepository,
    private val dailyFreeBetIteractor: DailyFreeBetInteractor,
    private val view: View,
    val dataMapperStore: DataMapperStore,
    private val defaultCountryIds: List<Int>,
    private val countryIds: List<Int>,
    private val currentEvents: MutableList<SportEvent>
) : DisposablesPresenter() {

    /**
     * Events are handed over as List<Any> because the list mixes SportEvent items, raw banners and
     * EuroBannerDelegate.Item wrappers.
     */
    interface View : BaseView {
        fun updateEvents(newEvents: List<Any>, needScroll: Boolean)
        fun isFreeBetAccharged(problableBonusText: Boolean?)
        fun hasNetworkConnection(): Boolean
        fun showErrorDialog()
    }

    /**
     * The two special prematch lists default to null, while favoriteTeamParams must always be
     * passed, even as null.
     */
    data class AdditionalData(
            val countries: Map<Int, CountryResponse>,
            val markets: Map<Int, MarketResponse>,
            val sports: Map<Int, SportResponse>,
            val favoritedData: FavoritedData,
            val videoSources: SparseArray<VideoSource>,
            val specialPrematchItemNotNeedUpdate: List<PrematchItem>? = null,
            val specialPrematchItemNeedUpdate: List<PrematchItem>? = null,
            val favoriteTeamParams: FavoriteTeamParams?
    )

    /**
     * This holds one combined answer from the zipped sources, in the field order the list builder
     * uses.
     */
    class Result(
            val outrightsItems: List<SportEvent>,
            val outrightsPrematch: List<SportEvent>,
            val allButtonsOutright: List<MainButton>,
            val banners: List<BannerResponse>,
            val appSettingsResponse: AppSettingsResponse,
            val nationalTeamUserStatus: NationalTeamUserStatus?,
            val isDailyFreeBetAvailable: Boolean
    )

    /**
     * This must be assigned before any MatchDay update or event refresh runs, because reading a
     * lateinit property before assignment throws.
     */
    private lateinit var additionalData: AdditionalData
    private var isLiveFilter = false
    private var isLocalTopSelected = false
    private var isTopFilter = false
    var profile: Profile? = null

    /**
     * This is read only by the refresh check in the shown code.
     */
    private var isFirstStart = false
    /**
     * Both video flags are passed into every rebuild and prematch request, so changing them
     * affects the next refresh only.
     */
    var isBayesVideoOn: Boolean = false
    var isGridVideoOn: Boolean = false

    /** Отслеживание обновления MatchDay */
    private fun listeningMatchDayUpdate() {
        disposables.plusAssign(
            uiSettingsRepository.listeningMatchDaysUpdate()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A MatchDay change rebuilds the events from dataMapperStore with the stored
                    // additionalData and current video flags, sorts them and refreshes without
                    // scrolling.
                    updateEvents(
                        dataMapperStore.toEventsList(
                            sourceScreen = DataMapperStore.DataMapperSourceScreen.CYBER_MAIN,
                            videoSources = additionalData.videoSources,
                            favoritedData = additionalData.favoritedData,
                            profile = profile,
                            favoriteTeamParams = additionalData.favoriteTeamParams,
                            isBayesVideoOn = isBayesVideoOn,
                            isGridVideoOn = isGridVideoOn
                        ).sorted(),
                        needScroll = false
                    )
                }, { it.printStackTrace() })
        )
    }

    private fun updateEvents(
        events: List<SportEvent>,
        needScroll: Boolean
    ) {
        // An empty list does nothing: nothing is loaded, currentEvents keeps its old contents and
        // the view is not updated.
        if(events.isNotEmpty()) {
            // This request is also built with the loaded coupon bets, for ScreenFrom.CYBER, with
            // no progress shown.
            val getPrematchParams = GetPrematchWithSpecial.Params(
                additionalData.countries,
                additionalData.markets,
                additionalData.sports,
                additionalData.favoritedData,
                additionalData.videoSources,
                null,
                null,
                null,
                false,
                betsInCouponPresenter.loadedBets,
                true,
                isBayesVideoOn,
                isGridVideoOn,
                ScreenFrom.CYBER,
                false
            )
            // The loaded coupon bets are passed so outright items can reflect what is already in
            // the coupon.
            val params = GetOutrightMainItem.Params(
                additionalData.markets,
                additionalData.sports,
                additionalData.countries,
                null,
                null,
                null,
                betsInCouponPresenter.loadedBets,
                false
            )

            // The all-bets outright request passes no sports, countries or coupon bets and shows
            // no progress.
            val outrightParams = GetAllBetsOutrightItem.Params(
                sports = null,
                countries = null,
                betsInCoupon = null,
                isNeedProgress = false
            )

            // Single.zip waits for all seven sources and fails as a whole if any one fails. Then
            // only the error is printed and the view keeps its previous list.
            disposables.plusAssign(
                Single.zip(
                    uiSettingsRepository.getBannersCyber(profile?.isVipClient() ?: true),
                    getPrematchWithSpecial.execute(getPrematchParams),
                    getOutrightMainItem.execute(params),
                    getAllBetsOutrightItem.execute(outrightParams),
                    appRepository.getAppSettings(),
                    myNationalTeamRepository.getUserStatus(),
                    dailyFreeBetIteractor.isDailyFreeBetAvailable()
                ) { banners, outrightsPrematch, outrightsItems, allButtonsOutright,
                    appSettingsResponse, nationalTeamUserStatus, isDailyFreeBetAvailable ->
                    Result(
                        outrightsItems = outrightsItems,
                        outrightsPrematch = outrightsPrematch,
                        allButtonsOutright = allButtonsOutright,
                        banners = banners,
                        appSettingsResponse = appSettingsResponse,
                        nationalTeamUserStatus = nationalTeamUserStatus,
                        isDailyFreeBetAvailable = isDailyFreeBetAvailable
                    )
                }
                    .subscribeOn(WinSchedulers.io)
                    .map { result ->

                        currentEvents.clear()
                        // This replaces the shared currentEvents list on the io scheduler thread,
                        // before any filtering, so it holds every event passed in, not just the
                        // visible ones.
                        currentEvents.addAll(events)

                        val news = mutableListOf<Any>()

                        // Branches are tried in order, so the live filter takes precedence over
                        // the top filter, and both take precedence over local top. A non-zero
                        // categoryId is the test every "top" variant applies. Live and top use
                        // defaultCountryIds, while the other two use countryIds.
                        val e = when {
                            isLiveFilter -> {
                                if (isLocalTopSelected) {
                                    events.filter { defaultCountryIds.contains(it.country.id) && it.isLive && it.categoryId != 0 }
                                } else {
                                    events.filter {defaultCountryIds.contains(it.country.id) && it.isLive }
                                }
                            }

                            isTopFilter -> {
                                events.filter {
                                    defaultCountryIds.contains(it.country.id) && it.categoryId != 0
                                }
                            }

                            isLocalTopSelected -> {
                                events.filter {
                                    countryIds.contains(it.country.id) && it.categoryId != 0
                                }
                            }

                            else -> {
                                events.filter {
                                    countryIds.contains(it.country.id)
                                }
                            }
                        }.toMutableList()

                        val countOfBigMatchDays = e.filter { it.isMatchDay }.toMutableList()
                        if (countOfBigMatchDays.isNotEmpty()) {
                            if (countOfBigMatchDays.all { it.isSmallMatchDay }) {
                                countOfBigMatchDays.sortWith(compareBy { it.date })
                                val smallMatchDay = countOfBigMatchDays.firstOrNull {
                                    it.matchDay?.oldSubType == MainButtonResponse.MainButtonSubtype.BIG
                                }
                                smallMatchDay?.let { it1 ->
                                    val pos = e.indexOf(it1)
                                    if (pos != -1) {
                                        e[pos] = smallMatchDay.copy(
                                            matchDay = smallMatchDay.matchDay?.copy(oldSubType = MainButtonResponse.MainButtonSubtype.BIG)
                                        )
                                    }
                                }
                            }
                        }

                        // Filtered events come first. Outright items and buttons are appended,
                        // then everything is sorted together by SportEvent.getComparator(false).
                        news.addAll(e)

                        if (result.outrightsPrematch.isNotEmpty()) news.addAll(result.outrightsPrematch)
                        if (result.outrightsItems.isNotEmpty()) news.addAll(result.outrightsItems)
                        news.addAll(result.allButtonsOutright)
                        // Sorting happens before banners are inserted, so a banner's cybOrder is
                        // an absolute index into the sorted list, not a position among events.
                        news.sortWith(SportEvent.getComparator(false))

                        if (isTopFilter) {
                            val isWinpass = result.appSettingsResponse.isWinPassAvailable
                            val isBetRace =
                                result.appSettingsResponse.isBetRaceAvailable && (profile?.isVipClient() != false)
                            result.banners.forEach {

                                // A null deeplink counts as not containing the marker, so such a
                                // banner is never hidden by the bet race or daily free bet checks.
                                val containBrDeeplink = it.deeplink?.contains("br_tournament") ?: false
                                        || it.deeplink?.contains("br_main") ?: false
                                val containDailyFreeBetDeeplink = it.deeplink?.contains("freebetEveryday") ?: false

                                // A banner is kept only if each condition it is tied to holds. A
                                // Winpass banner needs Winpass available. A banner with a
                                // br_tournament or br_main link needs bet race. A banner with a
                                // freebetEveryday link needs the daily free bet. Banners with none
                                // of these are always kept.
                                if ((it.isWinpass != true || isWinpass)
                                    && (isBetRace || !containBrDeeplink)
                                    && (result.isDailyFreeBetAvailable || !containDailyFreeBetDeeplink)
                                ) {
                                    // A missing cybOrder puts the banner at the top.
                                    val order = it.cybOrder ?: 0
                                    var b: Any = it
                                    // A widget banner is wrapped for EuroBannerDelegate only when
                                    // a national team status arrived. Otherwise the plain banner
                                    // is inserted.
                                    if (it.isWidget == true && result.nationalTeamUserStatus != null) {
                                        b = EuroBannerDelegate.Item(
                                            userStatus = result.nationalTeamUserStatus,
                                            bannerItemResponse = it
                                        )
                                    }
                                    // An order past the end appends instead of throwing. With 3
                                    // items, order 1 inserts at index 1 and order 5 appends.
                                    // Banners are inserted in list order, so a later banner with a
                                    // lower or equal order shifts earlier ones down by one.
                                    if (news.size > order) news.add(order, b)
                                    else news.add(b)
                                }
                            }
                        }

                        // The flag is true when any filtered event has a line whose type is in
                        // LineTypeAdapter.setOfTotalPlusHandicap. Outright items are not checked.
                        news to (e.any { it.lines.any { it.type in LineTypeAdapter.setOfTotalPlusHandicap } })

                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ linesData ->
                        val news = linesData.first
                        val isEuroHandicapTotal = linesData.second
                        // countryIds.first() throws if countryIds is empty, so a non-empty list is
                        // required here.
                        getTopLevelButtons(
                            countryId = countryIds.first(),
                            marketTypesIsVisible = isEuroHandicapTotal
                        )
                        // The list reaches the view unless isFirstStart is set while a network
                        // connection exists.
                        if (!isFirstStart || !view.hasNetworkConnection()) {
                            view.updateEvents(
                                newEvents = news,
                                needScroll = needScroll
                            )
                        }
                    }, { it.printStackTrace() })
            )
        }
    }

}
