/*
 * Builds outright list items from the special main data. A special's championship is kept when it
 * is top category or a custom screen is set, has no entry in the data's lines, passes the custom
 * screen rules, and the looked-up championship has special bets, head-to-head events or live
 * outrights. The result can then be narrowed to items whose earliest date falls within the next
 * filteredHours hours.
 */
package biz.cylevik.winline.domain.events.usecases

import biz.cylevik.winline.data.network.responses.special.SpecialMainData
import biz.cylevik.winline.data.special.SpecialRepository
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.domain.custom.Customs
import biz.cylevik.winline.domain.custom.Rule
import biz.cylevik.winline.presentation.filter.list.filter.delegates.outright.OutrightFilteredEventDelegate
import biz.cylevik.winline.presentation.utils.DateTimeController
import io.reactivex.rxjava3.core.Single
import java.time.LocalDateTime

class GetAllBetsOutrightItem(
    private val getChampionshipByChampId: GetChampionshipByChampId,
    private val specialRepository: SpecialRepository,
    private val uiSettingsRepository: UiSettingsRepository,
) {

    fun execute(params: Params): Single<List<OutrightFilteredEventDelegate.OutrightItem>> {
        return specialRepository.getSpecialMainData()
            .flatMap {
                val result = mutableListOf<OutrightFilteredEventDelegate.OutrightItem>()
                // If data or specials is null, nothing is added and an empty list is emitted.
                it.data?.let { specialMainData ->
                    specialMainData.specials?.values?.forEach { special ->
                        val isTopCategory = (special.topCategory ?: 0) > 0
                        val isNeedAddItem = isNeedAddItem(special.champId, specialMainData)
                        val isHasChampIdTypeChampInRules = customScreenContainsChampId(
                            params.customScreenResponse,
                            params.rule,
                            special.champId,
                            params.getAll
                        )
                        if ((isTopCategory || params.customScreenResponse != null)
                            && isNeedAddItem
                            && isHasChampIdTypeChampInRules
                        ) {
                            // blockingGet waits for each championship lookup on the thread running
                            // this flatMap, once for every special that passes the checks above.
                            val championship = getChampionshipByChampId.execute(special.champId)
                                .blockingGet().data
                            if (championship != null &&
                                (championship.hasSpecialBets
                                        || championship.hasHeadToHeadEvents
                                        || championship.hasLiveOutrights)
                            ) {
                                result.add(
                                    OutrightFilteredEventDelegate.OutrightItem(
                                        championship.sportId,
                                        championship.id,
                                        championship.countryId,
                                        championship.title,
                                        specialMainData.specials[championship.id]?.minDate,
                                        specialMainData.specials[championship.id]?.buttonsCount,
                                        uiSettingsRepository.getVisibilityDataForSportEvent(
                                            championship.sportId,
                                            championship.id
                                        )
                                    )
                                )
                            }
                        }
                    }
                }
                if (params.filteredHours != null) {
                    val now = LocalDateTime.now()
                    Single.just(
                        result.filter {
                            // A null minDate is parsed as 0. Both bounds are exclusive: with
                            // filteredHours 3 at 12:00, only items strictly between 12:00 and
                            // 15:00 remain.
                            DateTimeController.parseLocal(it.minDate ?: 0).let { dateTime ->
                                dateTime.isAfter(now) &&
                                        dateTime.isBefore(now.plusHours(params.filteredHours.toLong()))
                            }
                        }
                    )
                } else {
                    Single.just(result)
                }
            }
    }

    /**
     * Returns true when there is no custom screen. An explicit rule overrides the screen's rules
     * and matches only when it is a CHAMP rule listing the id. Otherwise, if any main rule exists
     * and getAll is false, only main rules that apply to outrights count; in every other case, all
     * rules that apply to outrights count. Example: a main rule for champ 5 and another rule for
     * champ 7, with getAll false, rejects 7; with getAll true, 7 is accepted.
     */
    private fun customScreenContainsChampId(
        customScreenResponse: Customs?,
        rule: Rule?,
        champId: Int,
        getAll: Boolean,
    ): Boolean {
        return if (customScreenResponse == null) {
            true
        } else {
            if (rule != null) {
                rule.type == Rule.ChapterType.CHAMP
                        && rule.listId.contains(champId)
            } else if (customScreenResponse.rules?.any { it.isMainRules() } == true && !getAll) {
                customScreenResponse.rules
                    ?.filter { it.isMainRules() }
                    ?.any { rule ->
                        rule.isApplyOnOutright()
                                && rule.type == Rule.ChapterType.CHAMP
                                && rule.listId.contains(champId)
                    } == true
            } else {
                customScreenResponse.rules?.any { rule ->
                    rule.isApplyOnOutright()
                            && rule.type == Rule.ChapterType.CHAMP
                            && rule.listId.contains(champId)
                } == true
            }
        }
    }

    /**
     * Keeps a championship only when no entry in lines carries its champId; an empty lines list
     * keeps every championship.
     */
    private fun isNeedAddItem(
        champId: Int,
        specialMainData: SpecialMainData,
    ) = specialMainData.lines.none { it.champId == champId }

    /**
     * When getAll is false, screen matching is limited to main rules if any exist. A null
     * filteredHours turns off the time filter.
     */
    class Params(
        val customScreenResponse: Customs?,
        val rule: Rule?,
        val filteredHours: Int? = null,
        val getAll: Boolean
    )
}
