/*
 * Builds the data for the user's bonuses screen. It loads the user's own promotion mechanics and
 * the server's full mechanic catalog in parallel, then hands the user's free bets to the free-bet
 * repository. Next it joins each user mechanic to its catalog entry by id and fills the catalog
 * templates with the user's values. It returns the mechanics sorted by remaining time and the free
 * bets sorted by end date, then by larger sum. The replacement has to finish before mapping
 * starts, and a failure in either load or in the replacement fails the whole Single.
 */
package biz.cylevik.winline.domain.promotions

import biz.cylevik.winline.data.freebet.FreeBetRepository
import biz.cylevik.winline.data.network.responses.promotions.PromotionsFreeBet
import biz.cylevik.winline.data.network.responses.promotions.PromotionsMechanic
import biz.cylevik.winline.data.promotions.PromotionsRepository
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import io.reactivex.rxjava3.core.Single
import java.time.LocalDate
import java.time.chrono.ChronoLocalDate
import java.time.format.DateTimeFormatter
import kotlin.comparisons.compareBy
import kotlin.comparisons.naturalOrder
import kotlin.comparisons.nullsLast
import kotlin.comparisons.thenByDescending

class GetPromotionsMyBonuses(
    private val promotionsRepository: PromotionsRepository,
    private val freeBetRepository: FreeBetRepository
) {

    /**
     * Emits the mechanics and free bets as a pair; the free bets go to the repository before the
     * mapping step runs.
     */
    fun execute(): Single<Pair<List<MyBonusesMechanic>, List<PromotionsFreeBet>>> {

        return Single.zip(
            promotionsRepository.loadPromotionsMyBonuses(),
            promotionsRepository.loadAllPromotionsMechanics()
        ) { myMechanics, allServerMechanics ->
            myMechanics to allServerMechanics
        }
            .flatMap { promotionsBonusesDataPair ->
                freeBetRepository.replaceFreeBets(promotionsBonusesDataPair.first.promotionsFreeBets.map { it.freeBet })
                    .toSingleDefault(0)
                    .zipWith(Single.just(promotionsBonusesDataPair)) { count, data -> count to data }
            }
            .map {
                // The zero count from toSingleDefault is thrown away, and only the loaded pair is
                // used from here on.
                val promotionsBonusesData = it.second
                val allMechanics = promotionsBonusesData.first.promotionsMechanics
                val allServerMechanics = promotionsBonusesData.second
                // Sorts ascending by timeLeft with null values last, so values 12, null, 5 come
                // out as 5, 12, null.
                val resultSortByTimeLeftComparator =
                    compareBy<MyBonusesMechanic, Int?>(nullsLast<Int>()) { it.timeLeft }
                val resultMechanics = mutableListOf<MyBonusesMechanic>()
                allMechanics.forEach { currentStepData ->
                    val currentStep = allServerMechanics.firstOrNull { it.id == currentStepData.type.value }
                    val myBonusesMechanic = currentStep?.let {
                        // The user's state is matched against the catalog entry's states by id; if
                        // none matches, description, button text and both deeplinks become empty
                        // strings.
                        val stateData = it.states?.firstOrNull { it.id == currentStepData.state }
                        MyBonusesMechanic(
                            id = it.id ?: 0,
                            texts = parseConditionals(it.conditionals ?: "", currentStepData),
                            timeLeft = currentStepData.endDate.takeIf { it != -1 },
                            title = replaceTexts(it.name ?: "", currentStepData),
                            description = replaceTexts(stateData?.description ?: "", currentStepData),
                            btnText = replaceTexts(stateData?.btnText ?: "", currentStepData),
                            btnDeeplink = stateData?.btnDeeplink ?: "",
                            infoDeeplink = stateData?.infoDeeplink ?: "",
                            imgUrl = it.imgUrl ?: ""
                        )
                    }
                    myBonusesMechanic?.let { resultMechanics.add(it) }
                }
                val sortedMechanics = resultMechanics.sortedWith(resultSortByTimeLeftComparator)

                val resultFreeBetsSortByTimeLeftComparator =
                    compareBy<PromotionsFreeBet, LocalDate?>(nullsLast<ChronoLocalDate>()) {
                        // An endedAt of zero or less maps to null and sorts after all dated free
                        // bets. Bets ending on the same day put the larger sum first, so sums 100
                        // and 500 give 500, 100.
                        if(it.freeBet.endedAt > 0)
                            DateTimeController.parseLocalWithMsk(it.freeBet.endedAt).toLocalDate() else null
                    }.thenByDescending {
                        it.freeBet.sum
                    }

                val sortedFreeBets = promotionsBonusesData.first.promotionsFreeBets.sortedWith(
                        resultFreeBetsSortByTimeLeftComparator
                    )
                sortedMechanics to sortedFreeBets
            }
    }

    private fun parseConditionals(conditionals: String, currentStepData: PromotionsMechanic): List<String> {
        // Splitting "a|*b|*" on this marker gives "a", "b" and an empty piece, and the blank piece
        // is dropped.
        val splitter = "|*"
        return conditionals
            .split(splitter)
            .map { it.replace(splitter, "") }
            .filter { it.isNotBlank() }
            .map { replaceTexts(it, currentStepData) }
    }

    /**
     * Fills each placeholder only when its value is set: positive numbers, or a stateBonusDep
     * other than -1. Any other placeholder stays in the text as the literal token.
     */
    private fun replaceTexts(text: String, currentStepData: PromotionsMechanic?): String {
        var result = text
        // A null mechanic returns the text unchanged.
        if (currentStepData == null) {
            return result
        }
        if (currentStepData.endDate > 0) {
            result = result.replace("{Mech_end}", DateTimeController.parseLocal(currentStepData.endDate).format(DateTimeFormatter.ofPattern("dd.MM.yyyy")))
        }
        if (currentStepData.betIdNotLose > 0L) {
            result = result.replace("{id_stavka}", currentStepData.betIdNotLose.toString())
        }
        if (currentStepData.countDays > 0) {
            result = result.replace("{Count_day}", currentStepData.countDays.toString())
        }
        // Both {min_Dep} and {max_Sum} are filled with the same formatted depositSum.
        if (currentStepData.depositSum > 0) {
            result = result
                .replace("{min_Dep}", SumValueFormatter.format(currentStepData.depositSum))
                .replace("{max_Sum}", SumValueFormatter.format(currentStepData.depositSum))
        }
        if (currentStepData.freeBetSum > 0) {
            result = result.replace("{sum_Freebet}", SumValueFormatter.format(currentStepData.freeBetSum))
        }
        if (currentStepData.percent > 0) {
            result = result.replace("{%_Dep}", currentStepData.percent.toString())
        }
        if (currentStepData.stateBonusDep != -1) {
            result = result.replace("{active}", currentStepData.stateBonusDep.toString())
        }
        return result
    }
}
