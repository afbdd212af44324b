/*
 * Turns special-data lines of type 7 into live outright events. For each such line it loads the
 * line's championship synchronously, finds the event and the outright line by id, and narrows the
 * event's outright data to that one line. It renames the event from the line's button text. Lines
 * with missing data or lines excluded by the custom screen rules are dropped. When filteredHours
 * is set, only events starting within that many hours from now are kept.
 */
package biz.cylevik.winline.domain.events.usecases

import biz.cylevik.winline.data.network.responses.special.SpecialMainData
import biz.cylevik.winline.data.special.SpecialRepository
import biz.cylevik.winline.domain.custom.Customs
import biz.cylevik.winline.domain.custom.Rule
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.presentation.utils.DateTimeController
import io.reactivex.rxjava3.core.Single
import java.time.LocalDateTime

class GetLiveOutrightsItems(
    private val specialRepository: SpecialRepository,
    private val loadEventsForChampionship: LoadEventsForChampionship
) {

    fun execute(params: Params): Single<List<Event>> {
        return specialRepository.getSpecialMainData()
            .flatMap { specialData ->
                val liveLines = specialData.data?.lines?.filter { it.type == 7 } ?: listOf()
                if (liveLines.isEmpty())
                    Single.just(emptyList())
                else {
                    // blockingGet loads the championships one after another on the subscribing
                    // thread. An error it throws inside flatMap is turned by RxJava into an error
                    // of the returned Single.
                    val updatedLiveLines = liveLines.mapNotNull { specialLine ->
                        val championshipData = loadEventsForChampionship.execute(
                            LoadEventsForChampionship.Params(specialLine.champId, null)
                        ).blockingGet()
                        val outRightThisLine =
                            championshipData.championship?.events?.find { event -> event.id == specialLine.eventId }
                                ?.outrightData?.lines?.find { line -> line.id == specialLine.id }
                        val isNotFiltered =
                            customScreenContainsChamp(params.customScreenResponse, specialLine)
                        val specialLineEvent =
                            championshipData.championship?.events?.firstOrNull { event -> event.id == specialLine.eventId }
                        // A line is dropped when its event or outright line is not found or the
                        // screen rules exclude its championship.
                        if (specialLineEvent == null || outRightThisLine == null || isNotFiltered.not())
                            null
                        else {
                            // Example: buttonText "Winner\nGroup A" gives ("Winner", "Group A"). A
                            // single line "Winner" gives (championship title, "Winner"). Any third
                            // line is ignored.
                            val eventName = specialLine.buttonText.lines().let { lines ->
                                val name = if (lines.size == 1) {
                                    championshipData.championship!!.title to lines.getOrNull(0)
                                } else
                                    (lines.getOrNull(0) ?: "") to (lines.getOrNull(1) ?: "")
                                name.first.orEmpty() to name.second.orEmpty()
                            }
                            // outrightData is non-null here because outRightThisLine was found
                            // through the outrightData of this same first event with the matching
                            // id.
                            val updatedOutrightEvent = specialLineEvent.outrightData!!.copy(
                                lines = listOf(
                                    outRightThisLine
                                )
                            )

                            // Event shows its name from firstPlayer (its title is built from the
                            // players) and has no buttons count of its own.
                            specialLineEvent.copy(
                                firstPlayer = eventName.first,
                                score = eventName.second,
                                outrightData = updatedOutrightEvent
                            )
                        }
                    }
                    // Both bounds are exclusive. With filteredHours = 2 at 10:00, events starting
                    // after 10:00 and before 12:00 are kept. An event starting exactly now is
                    // dropped.
                    if (params.filteredHours != null) {
                        val now = LocalDateTime.now()
                        Single.just(
                            updatedLiveLines.filter { event ->
                                val startEventDate = DateTimeController.parseLocal(event.startDate)
                                startEventDate.isAfter(now) && startEventDate.isBefore(
                                    now.plusHours(params.filteredHours.toLong())
                                )

                            }
                        )
                    }
                    else
                        Single.just(updatedLiveLines)
                }
            }
    }

    /**
     * Для аутрайтов с областью настройки CHAMP мы дополнительно проверяем есть ли в списке id у которых для данного аутрайта настроено применение
     */
    private fun customScreenContainsChamp(
        customScreenResponse: Customs?,
        specialLine: SpecialMainData.Line
    ): Boolean {
        // Without a custom screen every line passes.
        if (customScreenResponse == null)
            return true

        // When rules is null no line passes.
        return if (customScreenResponse.rules != null) {
            customScreenResponse.rules.firstOrNull {
                // The line passes only if some rule applies to outrights, has CHAMP type and lists
                // the line's champId.
                it.isApplyOnOutright() && it.type == Rule.ChapterType.CHAMP && it.listId.contains(specialLine.champId)
            } != null
        } else
            false
    }


    /**
     * Input for execute; filteredHours null means no start-time filter.
     */
    class Params(
        val customScreenResponse: Customs?,
        val filteredHours: Int? = null
    )
}
