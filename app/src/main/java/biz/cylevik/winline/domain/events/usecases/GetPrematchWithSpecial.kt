/*
 * Builds the outright items for the main prematch screen from the special lines of type 1. Special
 * main data is fetched first. Each line then has its event loaded synchronously from the prematch
 * repository and is checked against the known sports, the known countries and the custom screen
 * rules. A line that passes becomes a SportEvent, wrapped with its championship's special minDate,
 * buttonsCount and extra odds. The finished list can then be trimmed to a window of hours from
 * now.
 */
package biz.cylevik.winline.domain.events.usecases

import android.util.SparseArray
import biz.cylevik.winline.data.events.prematch.PrematchRepository
import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.data.network.responses.special.SpecialMainData
import biz.cylevik.winline.data.special.SpecialRepository
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.data.video.VideoSource
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.custom.Customs
import biz.cylevik.winline.domain.custom.Rule
import biz.cylevik.winline.domain.custom.ScreenFrom
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.favourite.EventFavouriteStatusChecker
import biz.cylevik.winline.domain.favourite.FavoritedData
import biz.cylevik.winline.presentation.coupon.coupon.CouponHelper
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter
import biz.cylevik.winline.presentation.main.delegates.events.MainPrematchOutrightDelegate
import biz.cylevik.winline.presentation.utils.DateTimeController
import io.reactivex.rxjava3.core.Single
import java.time.LocalDateTime

/**
 * Holds no state of its own apart from the three injected repositories.
 */
class GetPrematchWithSpecial(
    private val prematchRepository: PrematchRepository,
    private val specialRepository: SpecialRepository,
    private val uiSettingsRepository: UiSettingsRepository
) {
    /**
     * Emits an empty list when no line has type 1. Otherwise each surviving line yields one item,
     * in the order the lines arrived.
     */
    fun execute(params: Params): Single<List<MainPrematchOutrightDelegate.Item>> {
        return specialRepository.getSpecialMainData()
            .flatMap { specialData ->
                val specialLines = specialData.data?.lines?.filter { it.type == 1 } ?: emptyList()
                if (!specialLines.isNullOrEmpty()) {
                    val eventsList = mutableListOf<MainPrematchOutrightDelegate.Item>()
                    // isOne is true when the custom screen's match day id equals the id of any
                    // special line. It is computed once and reused for every line below.
                    val isOne = params.customScreenResponse?.customMatchDay
                            ?.let { matchDay -> specialLines.any { it.id == matchDay.id } } ?: false
                    specialLines.forEach { specialLine ->
                        specialLine.selectedOddPosition =
                            params.loadedBets.find { it.eventId == specialLine.eventId }?.numberOutcome?.toInt()
                        // blockingGet waits on the repository inside flatMap, so events are loaded
                        // one after another on whichever thread runs this chain. An exception
                        // thrown here ends the whole Single with an error.
                        val event = prematchRepository.loadEvent(specialLine.eventId).blockingGet()
                        val sport = params.sports[event.sportId]
                        val isHasVideo = event.isHasVideo(params.videoSources)
                        val isHasBayesVideo =
                            params.isBayesVideoOn && event.isHasBayesVideo(params.videoSources)
                        val isHasGridVideo =
                            params.isGridVideoOn && event.isHasGridVideo(params.videoSources)
                        // pos is the custom screen check; with no custom screen it is always true.
                        val pos = customScreenContainsChamp(
                            params.customScreenResponse,
                            params.selectedChapterResponse,
                            specialLine,
                            event.sportId,
                            event.countryId,
                            event.id,
                            params.getAll
                        )

                        // A line is skipped when its sport is absent from params.sports, its
                        // country is absent from params.countries, or the custom screen rules
                        // reject it.
                        if (sport != null && params.countries[event.countryId] != null && pos) {
                            var matchDay = UiSettingsRepository.getMatchDay(
                                event.id,
                                params.isCustom,
                                isCyberMain = params.isCyberMain
                            )
                            // the custom match day replaces the stored one when one of the lines belongs to it
                            if (params.customScreenResponse?.customMatchDay?.id != matchDay?.eventId && isOne) {
                                matchDay =
                                    params.customScreenResponse?.customMatchDay?.toMatchDayModel(
                                        params.customScreenResponse.id,
                                        event.id
                                    )
                            }
                            val visibilityItemData =
                                uiSettingsRepository.getVisibilityDataForSportEvent(
                                    event.sportId,
                                    event.countryId,
                                    event.championshipId,
                                    event.id,
                                    params.screen
                                )
                            // The two !! lookups repeat the sport and country keys that were
                            // already checked non-null above.
                            val eventItem = SportEvent.create(
                                event,
                                params.sports[event.sportId]!!,
                                params.countries[event.countryId]!!,
                                params.markets,
                                LineTypeAdapter.lineTypesSet,
                                isHasVideo,
                                isHasBayesVideo,
                                isHasGridVideo,
                                EventFavouriteStatusChecker.isInFavourite(
                                    event.id,
                                    event.championshipId,
                                    params.favoritedData
                                ),
                                event.champTitle,
                                event.championshipSort,
                                CouponHelper.getTourTitle(event, params.countries),
                                matchDay,
                                visibilityItemData,
                                extendedData = event.extendedData,
                                channelTitle = Event.parseChannelIds(event.channelIds)
                            )
                            // Specials are keyed by championship id, and a championship missing
                            // from that map gives a null minDate and a null buttonsCount.
                            eventsList.add(
                                MainPrematchOutrightDelegate.Item(
                                    eventItem,
                                    specialData.data?.specials?.get(eventItem.championshipId)?.minDate,
                                    specialData.data?.specials?.get(eventItem.championshipId)?.buttonsCount,
                                    specialLine.dopKoef,
                                    specialLine,
                                )
                            )
                        }

                    }
                    // With no filteredHours, the full list is returned unfiltered.
                    return@flatMap params.filteredHours?.let { hours ->
                        val now = LocalDateTime.now()
                        Single.just(
                            eventsList.filter {
                                // A missing minDate is parsed from 0.
                                val min = DateTimeController.parseLocal(it.minDate ?: 0)

                                // Both bounds are strict. With hours = 3 and now at 12:00, a
                                // minDate of 14:00 is kept, while 12:00 itself, 15:00 and anything
                                // later are dropped.
                                min.isAfter(now) && min.isBefore(now.plusHours(hours.toLong()))
                            }
                        )
                    } ?: Single.just(eventsList)
                } else {
                    Single.just(emptyList())
                }
            }
    }

    /**
     * Decides whether a special line passes the custom screen. With no custom screen everything
     * passes. A selected chapter rule matches by its own type. Otherwise some CHAMP rule that
     * applies on outrights must list the line's champId.
     */
    private fun customScreenContainsChamp(
        customScreenResponse: Customs?,
        rule: Rule?,
        specialLine: SpecialMainData.Line,
        sportId: Int,
        countryId: Int,
        eventId: Int,
        getAll: Boolean
    ): Boolean {
        return if (customScreenResponse != null) {
            if (rule != null) {
                // The selected rule's listId is tested against the id that matches its type: the
                // sport, the country, the line's champId or the event.
                when (rule.type) {
                    Rule.ChapterType.SPORT -> rule.listId.contains(sportId)

                    Rule.ChapterType.COUNTRY -> rule.listId.contains(countryId)

                    Rule.ChapterType.CHAMP -> rule.listId.contains(specialLine.champId)

                    Rule.ChapterType.EVENT -> rule.listId.contains(eventId)
                }
            } else {
                // When main rules exist and getAll is false, only main rules are searched. getAll,
                // or the absence of main rules, widens the search to every rule. A null rules list
                // yields false.
                val hasMainRules = customScreenResponse.rules?.any {
                    it.isMainRules()
                } ?: false

                (if (hasMainRules && !getAll)
                    customScreenResponse.rules?.filter {
                        it.isMainRules()
                    }?.firstOrNull {
                        it.isApplyOnOutright() && it.type == Rule.ChapterType.CHAMP && it.listId.contains(
                            specialLine.champId
                        )
                    }
                else
                    customScreenResponse.rules?.firstOrNull {
                        it.isApplyOnOutright() && it.type == Rule.ChapterType.CHAMP && it.listId.contains(
                            specialLine.champId
                        )
                    })?.let { true } ?: false
            }
        } else {
            true
        }
    }

    /**
     * Input for one execute call. Sports and countries also act as filters, since an event whose
     * sportId or countryId is not a key is left out.
     */
    class Params(
        val countries: Map<Int, CountryResponse>,
        val markets: Map<Int, MarketResponse>,
        val sports: Map<Int, SportResponse>,
        var favoritedData: FavoritedData,
        val videoSources: SparseArray<VideoSource>,
        val customScreenResponse: Customs?,
        val selectedChapterResponse: Rule?,
        val filteredHours: Int?,
        val isCustom: Boolean,
        val loadedBets: List<BetInCoupon>,
        val isCyberMain: Boolean,
        val isBayesVideoOn: Boolean,
        val isGridVideoOn: Boolean,
        val screen: ScreenFrom,
        val getAll: Boolean
    )
}
