/*
 * Loads live outright events through GetLiveOutrightsItems and converts them into SportEvent items
 * for a custom screen. Only the custom screen data and the hour filter are forwarded. The rest of
 * Params drives the conversion: video toggles, lookup data and a callback. Conversion skips events
 * whose sport or country is missing from the lookup data. For each remaining event it computes
 * video flags, favourite status, visibility and the match-day model, choosing between the
 * remembered one and the screen's focus rule.
 */
package biz.cylevik.winline.domain.events.usecases

import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.domain.custom.Customs
import biz.cylevik.winline.domain.custom.ScreenFrom
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.favourite.EventFavouriteStatusChecker
import biz.cylevik.winline.presentation.coupon.coupon.CouponHelper
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter
import biz.cylevik.winline.presentation.filter.list.filter.types.custom.CustomEventsPresenter
import io.reactivex.rxjava3.core.Single
import java.util.LinkedList

class GetLiveOutrightsItemsAsSportEvent(
    private val getLiveOutrightsItems: GetLiveOutrightsItems,
    private val uiSettingsRepository: UiSettingsRepository
) {
    fun execute(params: Params): Single<List<SportEvent>> {
        // Only the custom screen data and the hour filter are forwarded; the other Params fields
        // are used locally.
        val applyModel = GetLiveOutrightsItems.Params(
            params.customScreenResponse,
            params.filteredHours
        )
        return getLiveOutrightsItems.execute(applyModel)
            .map {
                // The callback runs inside map, so it fires once per successful load before
                // conversion and not when the load fails.
                params.deleteOutrightCallback()
                it.toSportEvents(
                    params.additionalData,
                    uiSettingsRepository,
                    params.isBayesVideoOn,
                    params.isGridVideoOn,
                    params.customScreenResponse
                )
            }
    }

    private fun List<Event>.toSportEvents(
        additionalData: CustomEventsPresenter.AdditionalData,
        uiSettingsRepository: UiSettingsRepository,
        isBayesVideoOn: Boolean,
        isGrigVideoOn: Boolean,
        customScreenResponse: Customs?
    ): List<SportEvent> {
        // Output keeps the input order; skipped events leave no gap.
        val result = LinkedList<SportEvent>()

        val rule = customScreenResponse?.customMatchDay
        // Computed once for the whole list: true only when the screen's match-day rule has an id
        // and some event in the list carries that id.
        val isFocusMatchDayInDay =
            rule?.id != null && any { event -> event.id == rule.id }
        forEach {
            // hasVideo ignores the toggles. The Bayes and grid flags need both their toggle and a
            // matching source.
            val hasVideo = it.isHasVideo(additionalData.videoSources)

            val assignActiveBayesVideo = isBayesVideoOn
                    && it.isHasBayesVideo(additionalData.videoSources)

            val assignActiveGridVideo = isGrigVideoOn
                    && it.isHasGridVideo(additionalData.videoSources)

            // Visibility data is fetched for every event, including events the check below skips.
            val visibilityData = uiSettingsRepository.getVisibilityDataForSportEvent(
                it.sportId,
                it.countryId,
                it.championshipId,
                it.id,
                ScreenFrom.CUSTOM
            )

            // Events whose sport or country is not in the loaded sports or countries are skipped.
            if (additionalData.sports[it.sportId] != null && additionalData.countries[it.countryId] != null) {
                // Remembered match-day model for this event; it may be null.
                val rememberedFocusMatchDayForEvent =
                    UiSettingsRepository.getMatchDay(it.id, true, isCyberMain = false)
                //если фокусный МДД экрана есть среди событий и не совпадает с запомненным, берём его из настроек экрана
                val updatedFocusMatchDayModel =
                    if (rule?.id != rememberedFocusMatchDayForEvent?.eventId && isFocusMatchDayInDay) {
                        rule?.toMatchDayModel(
                            customScreenResponse!!.id,
                            it.id
                        )
                    } else rememberedFocusMatchDayForEvent
                // The non-null assertions on sports and countries rely on the check above.
                result.add(
                    SportEvent.create(
                        event = it,
                        sport = additionalData.sports[it.sportId]!!,
                        country = additionalData.countries[it.countryId]!!,
                        markets = additionalData.markets,
                        lineTypeIds = LineTypeAdapter.lineTypesSet,
                        hasVideo = hasVideo,
                        hasBayesVideo = assignActiveBayesVideo,
                        hasGridVideo = assignActiveGridVideo,
                        isInFavorite = EventFavouriteStatusChecker.isInFavourite(
                            it.id,
                            it.championshipId,
                            additionalData.favoritedData
                        ),
                        champTitle = it.champTitle,
                        championshipSort = it.championshipSort,
                        tourTitle = CouponHelper.getTourTitle(
                            it,
                            additionalData.countries
                        ),
                        matchDay = updatedFocusMatchDayModel,
                        visibilityData = visibilityData,
                        extendedData = it.extendedData,
                        channelTitle = Event.parseChannelIds(it.channelIds)
                    )
                )
            }
        }
        return result
    }

    /**
     * deleteOutrightCallback is invoked on each successful load before conversion. filteredHours
     * and customScreenResponse are passed on to GetLiveOutrightsItems.
     */
    class Params(
        val customScreenResponse: Customs?,
        val filteredHours: Int? = null,
        val additionalData: CustomEventsPresenter.AdditionalData,
        val isBayesVideoOn: Boolean,
        val isGridVideoOn: Boolean,
        val deleteOutrightCallback: () -> Unit
    )
}
