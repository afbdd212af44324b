package biz.cylevik.winline.presentation.main

import android.util.SparseArray
import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.data.video.VideoSource
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.favorite_team.FavoriteTeamParams
import biz.cylevik.winline.domain.favourite.FavoritedData
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.domain.custom.ScreenFrom
import biz.cylevik.winline.presentation.coupon.coupon.CouponHelper
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.utils.DataMapperStore
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter
import io.reactivex.rxjava3.functions.Function

/**
 * Replaces the live outrights in the store with the loaded ones and returns the whole list of the
 * screen, sorted, as the other updates of that screen do. Shared by the main and cyber presenters.
 */
internal class LiveOutrightsMapper(
    private val store: DataMapperStore,
    private val sports: Map<Int, SportResponse>,
    private val countries: Map<Int, CountryResponse>,
    private val markets: Map<Int, MarketResponse>,
    private val videoSources: SparseArray<VideoSource>,
    private val favoritedData: FavoritedData,
    private val profile: Profile?,
    private val favoriteTeamParams: FavoriteTeamParams,
    private val isBayesVideoOn: Boolean,
    private val isGridVideoOn: Boolean,
    private val isFavorited: (eventId: Int, champId: Int) -> Boolean,
    private val uiSettingsRepository: UiSettingsRepository,
    private val screenFrom: ScreenFrom,
    private val sourceScreen: DataMapperStore.DataMapperSourceScreen
) : Function<List<Event>, List<SportEvent>> {

    /** The main screen's mapper, with the presenter's data as it stands when the mapper is built. */
    constructor(presenter: MainFragmentPresenter) : this(
        presenter.dataMapperStore, presenter.additionalData.sports, presenter.additionalData.countries,
        presenter.additionalData.markets, presenter.additionalData.videoSources,
        presenter.additionalData.favoritedData, presenter.additionalData.profile,
        presenter.additionalData.favoriteTeamParams, presenter.isBayesVideoOn, presenter.isGridVideoOn,
        presenter::isFavorited, presenter.uiSettingsRepository,
        ScreenFrom.MAIN, DataMapperStore.DataMapperSourceScreen.MAIN
    )

    override fun apply(events: List<Event>): List<SportEvent> {
        store.removeLiveOutrightsEvent()
        events.forEach { event ->
            // Events of a sport or country not loaded are skipped.
            val sport = sports[event.sportId] ?: return@forEach
            val country = countries[event.countryId] ?: return@forEach
            store.addEvent(
                SportEvent.create(
                    event = event,
                    sport = sport,
                    country = country,
                    markets = markets,
                    lineTypeIds = LineTypeAdapter.lineTypesSet,
                    hasVideo = event.isHasVideo(videoSources),
                    hasBayesVideo = isBayesVideoOn && event.isHasBayesVideo(videoSources),
                    hasGridVideo = isGridVideoOn && event.isHasGridVideo(videoSources),
                    isInFavorite = isFavorited(event.id, event.championshipId),
                    champTitle = event.champTitle,
                    championshipSort = event.championshipSort,
                    tourTitle = CouponHelper.getTourTitle(event, countries),
                    visibilityData = uiSettingsRepository.getVisibilityDataForSportEvent(
                        event.sportId, event.countryId, event.championshipId, event.id, screenFrom
                    ),
                    extendedData = event.extendedData,
                    channelTitle = Event.parseChannelIds(event.channelIds)
                )
            )
        }
        return store.toEventsList(
            favoritedData,
            videoSources,
            sourceScreen,
            profile,
            favoriteTeamParams,
            isBayesVideoOn = isBayesVideoOn,
            isGridVideoOn = isGridVideoOn
        ).sorted()
    }
}
