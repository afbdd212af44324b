package biz.cylevik.winline.presentation.main

import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.custom.ScreenFrom
import biz.cylevik.winline.presentation.coupon.coupon.CouponHelper
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.utils.DataMapperStore
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter
import io.reactivex.rxjava3.functions.Function

/**
 * Replaces the live outrights in the presenter's store with the loaded ones and returns the whole
 * main list, sorted, as the other updates of the main screen do.
 */
internal class LiveOutrightsMapper(
    private val presenter: MainFragmentPresenter
) : Function<List<Event>, List<SportEvent>> {

    override fun apply(events: List<Event>): List<SportEvent> {
        val additionalData = presenter.additionalData
        val store = presenter.dataMapperStore
        store.removeLiveOutrightsEvent()
        events.forEach { event ->
            // Events of a sport or country not loaded are skipped.
            val sport = additionalData.sports[event.sportId] ?: return@forEach
            val country = additionalData.countries[event.countryId] ?: return@forEach
            store.addEvent(
                SportEvent.create(
                    event = event,
                    sport = sport,
                    country = country,
                    markets = additionalData.markets,
                    lineTypeIds = LineTypeAdapter.lineTypesSet,
                    hasVideo = event.isHasVideo(additionalData.videoSources),
                    hasBayesVideo = presenter.isBayesVideoOn && event.isHasBayesVideo(additionalData.videoSources),
                    hasGridVideo = presenter.isGridVideoOn && event.isHasGridVideo(additionalData.videoSources),
                    isInFavorite = presenter.isFavorited(event.id, event.championshipId),
                    champTitle = event.champTitle,
                    championshipSort = event.championshipSort,
                    tourTitle = CouponHelper.getTourTitle(event, additionalData.countries),
                    visibilityData = presenter.uiSettingsRepository.getVisibilityDataForSportEvent(
                        event.sportId, event.countryId, event.championshipId, event.id, ScreenFrom.MAIN
                    ),
                    extendedData = event.extendedData,
                    channelTitle = Event.parseChannelIds(event.channelIds)
                )
            )
        }
        return store.toEventsList(
            additionalData.favoritedData,
            additionalData.videoSources,
            DataMapperStore.DataMapperSourceScreen.MAIN,
            additionalData.profile,
            additionalData.favoriteTeamParams,
            isBayesVideoOn = presenter.isBayesVideoOn,
            isGridVideoOn = presenter.isGridVideoOn
        ).sorted()
    }
}
