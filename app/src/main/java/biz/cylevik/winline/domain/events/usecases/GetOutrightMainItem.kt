/*
 * Builds the main-screen outright list from special data. Each type-5 line is matched to its
 * championship, market, sport and country. A line is kept only if the championship has special
 * bets and a specials entry and passes the custom-screen check. Kept lines become single-line
 * items or merged yes/no pair items, and coupon bets from Params mark which ones are selected.
 * Single items come first, and an optional hour window then filters them by start date.
 */
package biz.cylevik.winline.domain.events.usecases

import biz.cylevik.base.Optional
import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.data.network.responses.special.SpecialMainData
import biz.cylevik.winline.data.special.SpecialRepository
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.custom.Customs
import biz.cylevik.winline.domain.custom.Rule
import biz.cylevik.winline.domain.events.Championship
import biz.cylevik.winline.presentation.filter.list.filter.data.MainOutrightItem
import biz.cylevik.winline.presentation.main.delegates.events.MainOutrightDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainYesNoOutrightDelegate
import biz.cylevik.winline.presentation.utils.DateTimeController
import io.reactivex.rxjava3.core.Single
import java.time.LocalDateTime

class GetOutrightMainItem(
    private val specialRepository: SpecialRepository,
    private val getChampionshipByChampId: GetChampionshipByChampId,
    private val uiSettingsRepository: UiSettingsRepository
) {

    fun execute(params: Params): Single<List<MainOutrightItem>> {
        // Every branch ends in Single.just, so each special-data emission gives exactly one list.
        return specialRepository.getSpecialMainData().flatMap { specialData ->
            val listSpecLines = specialData.data?.lines?.filter {
                it.type == 5
            } ?: emptyList()
            if (listSpecLines.isNotEmpty()) {
                val mainShortItems = emptyList<MainOutrightDelegate.Item>().toMutableList()
                val longItems = emptyList<MainYesNoOutrightDelegate.Item>().toMutableList()

                listSpecLines.forEach { specialLine ->
                    val market: MarketResponse? = params.markets[specialLine.marketId]
                    // Blocks the thread running this flatMap until the championship lookup
                    // finishes, once per line. An empty Optional makes the line fail the check
                    // below.
                    val champ: Optional<Championship> =
                        getChampionshipByChampId.execute(specialLine.champId).blockingGet()
                    val containsInCustom: Boolean =
                        customScreenContainsChamp(
                            customs = params.customs,
                            rule = params.rule,
                            specialLine = specialLine,
                            getAll = params.getAll
                        )
                    // A line is kept only when its championship is present with hasSpecialBets
                    // true, the specials map has an entry for its champId and the custom-screen
                    // check passed. Otherwise it is skipped silently.
                    if (champ.data?.hasSpecialBets == true &&
                        specialData.data?.specials?.get(specialLine.champId) != null &&
                        containsInCustom
                    ) {
                        val sportId = champ.data.sportId
                        val champName = champ.data.title
                        val sport = params.sports[sportId]
                        val country = params.countries[champ.data.countryId]
                        val categoryCardData =
                            uiSettingsRepository.getVisibilityDataForSportEvent(
                                sportId = sportId,
                                championshipId = specialLine.champId
                            )
                        // minDate and buttonsCount come from the specials entry looked up by
                        // champId, so all lines of one championship share them.
                        val minDate = specialData.data?.specials?.get(specialLine.champId)?.minDate
                        val buttons: Int? =
                            specialData.data?.specials?.get(specialLine.champId)?.buttonsCount
                        // A single item is flagged when any loaded bet has this line's event id
                        // and line id.
                        val isInCoup =
                            params.loadedBets.any { bet ->
                                bet.eventId == specialLine.eventId && bet.special?.line?.idLine == specialLine.id
                            }
                        val oppositeYesNoLine = getYesNoType(listSpecLines, specialLine)
                        // A missing sport, market or country drops the line, even after the checks
                        // above passed.
                        if (sport != null && market != null && country != null) {
                            if (oppositeYesNoLine != null) {
                                // For a pair, the first coupon bet that matches either line
                                // decides which outcome is shown as selected. It is null when no
                                // bet matches.
                                val betInCoup = params.loadedBets.firstOrNull { bet ->
                                    bet.eventId == specialLine.eventId &&
                                            (bet.special?.line?.idLine == specialLine.id ||
                                                    bet.special?.line?.idLine == oppositeYesNoLine.id)
                                }
                                val item = MainYesNoOutrightDelegate.Item(
                                    specialLines = listOf(specialLine, oppositeYesNoLine),
                                    sportId = sportId,
                                    champTitle = champName,
                                    minDate = minDate,
                                    buttonsCount = buttons,
                                    visibilityData = categoryCardData,
                                    sport = sport,
                                    marketResponse = market,
                                    eventId = specialLine.eventId,
                                    country = country
                                )
                                item.selectedOddPosition = betInCoup?.numberOutcome?.toInt()
                                // Both lines of a pair reach this point. For lines A and B, A adds
                                // the item [A, B]. Then B finds A as its opposite, sees A's id
                                // already in an item and is not added, so each pair yields one
                                // item.
                                if (longItems.none { item -> item.specialLines.any { it.id == oppositeYesNoLine.id } }) {
                                    longItems.add(item)
                                }
                            } else {
                                mainShortItems.add(
                                    MainOutrightDelegate.Item(
                                        specialLine = specialLine,
                                        isInCoupon = isInCoup,
                                        sportId = sportId,
                                        champTitle = champName,
                                        minDate = minDate,
                                        buttonsCount = buttons,
                                        visibilityData = categoryCardData,
                                        sport = sport,
                                        marketResponse = market,
                                        eventId = specialLine.eventId,
                                        country = country
                                    )
                                )
                            }
                        }
                    }
                }

                val items = ArrayList<MainOutrightItem>()
                items.addAll(mainShortItems)
                items.addAll(longItems)

                // With filteredHours set, only items starting strictly after now and strictly
                // before now plus that many hours remain. For example, with filteredHours = 3 at
                // 12:00, an item at 14:00 stays and one at 15:00 is removed. A null minDate is
                // parsed as 0.
                if (params.filteredHours != null) {
                    val now = LocalDateTime.now()
                    return@flatMap Single.just(items.filter { outright ->
                        val outrightTime = DateTimeController.parseLocal(outright.minDate ?: 0)
                        outrightTime.isAfter(now) &&
                                outrightTime.isBefore(now.plusHours(params.filteredHours.toLong()))
                    })
                } else {
                    return@flatMap Single.just(items)
                }
            }
            return@flatMap Single.just(emptyList())
        }
    }

    // Button text is "<type>\r<Да|Нет>"; finds the paired yes/no line of the same event and type
    private fun getYesNoType(
        listSpecLines: List<SpecialMainData.Line>,
        line: SpecialMainData.Line
    ): SpecialMainData.Line? {
        // Splits the button text at the first carriage return. Without one, both values are the
        // whole text, which must then itself be Да or Нет to continue.
        val type = line.buttonText.substringBefore("\r")
        val lineType = line.buttonText.substringAfter("\r")
        if (lineType.equals("Да", true) ||
            lineType.equals("Нет", true)
        ) {
            // A match must be a different line with the same champId, eventId and type prefix that
            // also ends in Да or Нет, with both lines on market 283. The answers need not differ,
            // and the first match in list order wins.
            return listSpecLines.firstOrNull { yesNoLine ->
                yesNoLine.id != line.id &&
                        yesNoLine.marketId == 283 &&
                        line.marketId == 283 &&
                        yesNoLine.champId == line.champId &&
                        yesNoLine.buttonText.substringBefore("\r") == type &&
                        yesNoLine.eventId == line.eventId &&
                        ((yesNoLine.buttonText.substringAfter("\r")
                            .equals("Да", true)) ||
                                (yesNoLine.buttonText.substringAfter("\r")
                                    .equals("Нет", true)))
            }
        } else {
            return null
        }
    }

    /**
     * With no customs, every line is admitted. An explicit rule needs CHAMP type and the champId
     * in its list, and the outright check is not applied. Otherwise, some rule must apply on
     * outrights, be of CHAMP type and list the champId.
     */
    private fun customScreenContainsChamp(
        customs: Customs?,
        rule: Rule?,
        specialLine: SpecialMainData.Line,
        getAll: Boolean
    ): Boolean {
        val isApply: Boolean
        if (customs == null) {
            isApply = true
        } else if (rule != null) {
            isApply = rule.type == Rule.ChapterType.CHAMP &&
                    rule.listId.contains(specialLine.champId)
        } else {
            val isApplyRule = customs.rules?.any { it.isMainRules() } ?: false
            // When main rules exist and getAll is false, only main rules are searched. Otherwise
            // every rule is searched, and null rules give false.
            isApply = if (isApplyRule && !getAll) {
                customs.rules
                    ?.filter { it.isMainRules() }
                    ?.firstOrNull { it.isApplyOnOutright() && it.type == Rule.ChapterType.CHAMP && it.listId.contains(specialLine.champId) } != null
            } else {

                customs.rules
                    ?.firstOrNull { it.isApplyOnOutright() && it.type == Rule.ChapterType.CHAMP && it.listId.contains(specialLine.champId) } != null
            }
        }
        return isApply
    }




    /**
     * Markets, sports and countries are lookup maps keyed by id. customs and rule select the
     * custom-screen mode, a null filteredHours turns off the time window, and loadedBets are the
     * coupon bets used to mark selection.
     */
    class Params(
        val markets: Map<Int, MarketResponse>,
        val sports: Map<Int, SportResponse>,
        val countries: Map<Int, CountryResponse>,
        val customs: Customs?,
        val rule: Rule?,
        val filteredHours: Int? = null,
        val loadedBets: List<BetInCoupon>,
        val getAll: Boolean
    )

}
