/*
 * Builds the tournament rules text shown on the tournament's rules tab and passes it to a View.
 * updateData picks one of two paths. If the tournament already carries an events text, it builds
 * the rules at once. Otherwise it loads countries, sports, events and championships together,
 * keeps the names picked by the tournament filter, and builds the rules on the main thread.
 * setupRules keeps each rules field that has text and fills blank ones with sentences made from
 * the filter values. start shows loading until the view gets its first setupRules call.
 */
package biz.cylevik.winline.presentation.tournaments.tournament.tabs.rules

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.custom_tournaments.TournamentDetailedData
import biz.cylevik.winline.data.menu.MenuRepository
import biz.cylevik.winline.domain.events.usecases.GetChampionshipByChampId
import biz.cylevik.winline.domain.events.usecases.LoadEventsByIds
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function4
import org.koin.core.Koin
import java.time.LocalDateTime

/**
 * Koin supplies the repository and the use cases by default, but the view must always be passed in
 * by the caller.
 */
class TournamentRulesPresenter(
    di: Koin,
    private val menuRepository: MenuRepository = di.get(),
    private val loadEventsByIds: LoadEventsByIds = di.get(),
    private val getChampionshipByChampId: GetChampionshipByChampId = di.get(),
    private val view: View
) : DisposablesPresenter() {

    override fun start() {
        super.start()
        // Loading stays visible until one of the updateData paths calls view.setupRules. If the
        // asynchronous load fails inside the subscriber, loading is never replaced.
        view.showLoading()
    }

    fun updateData(tournamentData: TournamentDetailedData) {
        // isNullOrBlank is true when additionalData, rules or events is null, and also for empty
        // or whitespace-only text. All of these take the network path.
        if (tournamentData.additionalData?.rules?.events.isNullOrBlank()) {
            getEventDataFromFilter(
                tournamentData.filters?.events,
                tournamentData.filters?.champs,
                tournamentData.filters?.countries,
                tournamentData.filters?.sports,
                tournamentData,
            )
            return
        } else {
            // Empty lookup lists are enough here because setupRules reads additionalData only when
            // the events text is blank, and this branch has already ruled that out.
            val formattedRules = setupRules(
                tournamentData.additionalData?.rules,
                tournamentData.filters,
                AdditionalData(events = emptyList(), champs = emptyList(), countries = emptyList(), sports = emptyList())
            )
            view.setupRules(
                formattedRules,
                tournamentData.name,
                tournamentData.startDate,
                tournamentData.endDate
            )
        }
    }

    /**
     * A null filter list becomes an empty ID set for loading and an empty list for matching. For
     * example, null sportsFromFilter gives no sport names even when the sports load succeeds.
     */
    private fun getEventDataFromFilter(
        eventFilterIds: List<Int>?,
        champFilterIds: List<Int>?,
        countriesFromFilter: List<Int>?,
        sportsFromFilter: List<Int>?,
        tournamentDetailedData: TournamentDetailedData
    ) {
        // zip waits for all four sources. If any one of them fails, the stack trace is printed
        // and the rules are built with empty lookup lists.
        disposables += Single.zip(
            menuRepository.loadCountries(),
            menuRepository.loadSports(),
            loadEventsByIds.execute(HashSet(eventFilterIds ?: emptyList())),
            getChampionshipByChampId.loadChampionshipsByIds(HashSet(champFilterIds ?: emptyList())),
            Function4 { countries, sports, events, champs ->
                // Keep only the names of entities selected in the tournament filter
                AdditionalData(
                    countries = countries.values.filter { it.id in countriesFromFilter.orEmpty() }.map { it.name },
                    sports = sports.values.filter { it.id in sportsFromFilter.orEmpty() }.map { it.title },
                    events = events.filter { it.id in eventFilterIds.orEmpty() }
                        .map { "${it.firstPlayer} - ${it.secondPlayer}" },
                    champs = champs.filter { it.id in champFilterIds.orEmpty() }.map { it.title }
                )
            }
        )
            .onErrorReturn { error ->
                error.printStackTrace()
                AdditionalData(events = emptyList(), champs = emptyList(), countries = emptyList(), sports = emptyList())
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ additionalData ->
                val formattedRules = setupRules(
                    tournamentDetailedData.additionalData?.rules,
                    tournamentDetailedData.filters,
                    additionalData
                )
                // observeOn puts this callback on the Android main thread, so the view is updated
                // there even though the four loads run on WinSchedulers.io.
                view.setupRules(
                    formattedRules,
                    tournamentDetailedData.name,
                    tournamentDetailedData.startDate,
                    tournamentDetailedData.endDate
                )
            }, { error -> error.printStackTrace() })
    }

    /*
            Собираем данные о правилах турнира в тексте.
            Если данных получить не удалось, формируем текст из параметров фильтра
             */
    private fun setupRules(
        rulesTextObject: TournamentDetailedData.RulesText?,
        filter: TournamentDetailedData.Filters?,
        additionalData: AdditionalData
    ): TournamentDetailedData.RulesText? {
        // Without filters the whole result is null, even when rulesTextObject has text of its own.
        if (filter == null) return null
        val events = if (rulesTextObject?.events.isNullOrBlank()) {
            getEventByFilter(
                countries = additionalData.countries,
                champs = additionalData.champs,
                sports = additionalData.sports,
                events = additionalData.events
            )
        } else {
            // Server-provided events text always wins over names built from the filter.
            rulesTextObject?.events
        }

        // markets has no filter fallback and is passed through as received, null included.
        val markets = rulesTextObject?.markets
        val betType = if (rulesTextObject?.betType.isNullOrBlank()) {
            // typeBet 1 picks the first bet type and 2 picks the second. Any other value, null
            // included, leaves betType null.
            getStringByType(filter.typeBet, "Учитываются только ставки типа", "Ординар", "Экспресс")
        } else {
            rulesTextObject?.betType
        }
        val matchState = if (rulesTextObject?.matchState.isNullOrBlank()) {
            // typeEvent works the same way: 1 gives the first phrase, 2 the second, and anything
            // else gives null.
            getStringByType(filter.typeEvent, "Необходимо делать ставки только в", "лайве", "прематче")
        } else {
            rulesTextObject?.matchState
        }
        val betResult = when {
            rulesTextObject?.betResult.isNullOrBlank() -> {
                // Only result 1 produces text, so every other filter value leaves betResult null.
                when (filter.result) {
                    1 -> "Учитываются только выигрышные ставки"
                    else -> null
                }
            }
            else -> rulesTextObject?.betResult
        }
        val sum =
            if (rulesTextObject?.sum.isNullOrBlank())
                getSumByFilter(
                    filter.minBetSum,
                    filter.maxBetSum
                )
            else
                rulesTextObject?.sum
        val koef = if (rulesTextObject?.koef.isNullOrBlank())
            getKoefByFilter(filter.minKoef, filter.maxKoef)
        else
            rulesTextObject?.koef

        // globalRules falls back to an empty string, while every other field may stay null.
        return TournamentDetailedData.RulesText(
            events = events,
            markets = markets,
            betType = betType,
            matchState = matchState,
            betResult = betResult,
            sum = sum,
            koef = koef,
            globalRules = rulesTextObject?.globalRules ?: ""
        )
    }

    /**
     * Joins the main text and the chosen option with one space. For example, type 2 gives
     * "$mainText $secondParam".
     */
    private fun getStringByType(type: Int?, mainText: String, firstParam: String, secondParam: String): String? {
        return when (type) {
            1 -> "$mainText $firstParam"
            2 -> "$mainText $secondParam"
            else -> null
        }
    }

    /**
     * Each non-empty list becomes a sentence that starts with "*" and ends with "|". The list's
     * toString brackets are stripped, so ["A", "B"] reads "A, B". With all four lists empty, the
     * result is an empty string.
     */
    private fun getEventByFilter(countries: List<String>, champs: List<String>, sports: List<String>, events: List<String>): String {
        return getFormattedRuleTextFromFilter(
            ("${if (sports.isEmpty()) "" else "* Учитываются ставки на вид спорта ${sports.toString() .replace("[","").replace("]", "")}|"}" +
                    "${if (countries.isEmpty()) "" else "* Учитываются ставки на страну ${countries.toString() .replace("[","").replace("]", "")}|"}" +
                    "${if (champs.isEmpty()) "" else "* Учитываются ставки на чемпионат ${champs.toString() .replace("[","").replace("]", "")}|"}" +
                    "${if (events.isEmpty()) "" else "* Учитываются ставки на матч ${events.toString().replace("[", "").replace("]", "")}|"}")
                .trim()
        )
    }

    private fun getSumByFilter(sumFrom: Int?, sumTo: Int?): String? {
        val formattedText = when {
            // 0 and 999999999 mark an unbounded side. For example, (100, 999999999) gives the
            // "больше 100 р" text, and (0, 999999999) gives no sum rule at all.
            sumFrom == 0 && sumTo == 999999999 -> null
            sumFrom == 0 && sumTo != 999999999 -> "* Сумма твоей ставки должна быть меньше ${sumTo} р"
            sumFrom != 0 && sumTo == 999999999 -> "* Сумма твоей ставки должна быть больше $sumFrom р"
            sumFrom != 0 && sumTo != 999999999 -> "* Сумма твоей ставки должна быть от ${sumFrom} р до ${sumTo} р"
            else -> null
        } ?: return null

        return getFormattedRuleTextFromFilter(formattedText)
    }

    private fun getKoefByFilter(koefFrom: Double?, koefTo: Double?): String? {
        val formattedText = when {
            koefFrom == 0.0 && koefTo == 999999999.0 -> null
            // This check comes before the range cases. So (1.5, 1.5) gives the single-coefficient
            // text rather than the "более 1.5 и менее 1.5" range.
            koefFrom == koefTo -> "* Учитываются ставки только на коэффициент $koefFrom"
            koefFrom == 0.0 && koefTo != 999999999.0 -> "* Учитываются ставки только на коэффициент менее $koefTo"
            koefFrom != 0.0 && koefTo == 999999999.0 -> "* Учитываются ставки только на коэффициент более $koefFrom"
            koefFrom != 0.0 && koefTo != 999999999.0 -> "* Учитываются ставки только на коэффициент более $koefFrom и менее $koefTo"
            else -> null
        } ?: return null

        return getFormattedRuleTextFromFilter(formattedText)
    }

    /*
    Формируем ПРАВИЛО турнира по фильтру
     */
    private fun getFormattedRuleTextFromFilter(formattedText: String): String {
        // Counts the "*" markers, and each marker starts one rule sentence.
        var startIndexOfSeparate = 0
        for (i in formattedText.indices) {
            if (formattedText[i] == '*') {
                startIndexOfSeparate++
            }
        }
        // With two or more sentences, the text is returned with its "*" and "|" markers still in
        // place. With one or none, each "|" becomes a newline and each "*" is removed, so a single
        // rule loses its bullet.
        return if (startIndexOfSeparate > 1) {
            formattedText
        } else {
            formattedText
                .replace("|", "\n")
                .replace("*", "")
        }
    }

    /**
     * Holds display names, not IDs, for the entities the tournament filter selected. These names
     * are only used when the events text has to be generated.
     */
    class AdditionalData(
        val countries: List<String>,
        val sports: List<String>,
        val events: List<String>,
        val champs: List<String>
    )

    /**
     * Receives the built rules together with the tournament name and dates. It also receives the
     * loading signal from start.
     */
    interface View {
        fun setupRules(
            formattedRulesText: TournamentDetailedData.RulesText?,
            nameTournament: String?,
            startDate: LocalDateTime?,
            endDate: LocalDateTime?
        )

        fun showLoading()
    }
}
