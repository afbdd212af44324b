/*
 * Loads the user's short profile, then the playoff bracket (cached data or the first pushed
 * update), turns each playoff round into a column of match view data, and hands the columns and a
 * computed current stage to the view on the main thread. The profile is stored in a field before
 * the playoff request, so each match can mark which side is the user's national team. Loading
 * begins in start(), and the subscription is added to `disposables`.
 */
package biz.cylevik.winline.presentation.team_world_champ.tournament.bracket.fragments

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.statisctics_data.StatisticsDataRepository
import biz.cylevik.winline.domain.national_team.ColorParams
import biz.cylevik.winline.domain.national_team.Match
import biz.cylevik.winline.domain.national_team.PlayOffResponse
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.domain.tournament.ColumnData
import biz.cylevik.winline.domain.tournament.CompetitorData
import biz.cylevik.winline.domain.tournament.MatchData
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import org.koin.core.Koin

class ContainerBracketsPresenter(
    di: Koin,
    private val customId: Int,
    private val playoffState: PlayOffResponse.State?,
    private val statisticsDataRepository: StatisticsDataRepository = di.get(),
    private val profileRepository: ProfileRepository = di.get(),
    private val view: View
) : DisposablesPresenter() {

    /**
     * Written inside flatMap before the playoff data is requested and read in the success
     * callback, so processMatch sees the profile from the same load.
     */
    private var profile: Profile? = null

    override fun start() {
        super.start()
        getAndProcessData()
    }

    private fun getAndProcessData() {
        // Without a state there is nothing to query, so nothing is loaded and the view is never
        // updated.
        if (playoffState == null) return
        disposables += profileRepository.getShortProfile()
            .subscribeOn(WinSchedulers.io)
            .flatMap { profile ->
                this.profile = profile.data
                // Use cached playoff data if present, otherwise wait for the first update
                statisticsDataRepository.getPlayOffData(customId, playoffState).let {
                    if (it == null) {
                        // firstOrError keeps only the first emitted playoff; if the stream
                        // completes without one, the error callback runs and only logs.
                        statisticsDataRepository.listeningPlayOffData(playoffState).firstOrError()
                    } else {
                        Single.just(it)
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { playoffResponse ->
                    val playoff = playoffResponse.playoff

                    // The round of 32 is optional; when it is absent the column stays null, is not
                    // shown and cannot become the current stage.
                    val listRound32 = playoff.roundOf32?.map {
                        processMatch(it, profile, null, playoffResponse.colorParams, true)
                    }?.let {
                        ColumnData(it, CurrentStage.ROUND_OF_32)
                    }

                    val listEightFinals = ColumnData(
                        playoff.eightfinals.map {
                            processMatch(it, profile, null, playoffResponse.colorParams, true)
                        },
                        CurrentStage.EIGHT_FINAL
                    )

                    val listQuarterFinals = ColumnData(
                        playoff.quarterfinals.map {
                            processMatch(it, profile, null, playoffResponse.colorParams, true)
                        },
                        CurrentStage.QUARTER_FINAL
                    )

                    val listSemiFinals = ColumnData(
                        playoff.semifinals.map {
                            processMatch(it, profile, null, playoffResponse.colorParams, true)
                        },
                        CurrentStage.SEMI_FINAL
                    )

                    // Finals pass their index, so the first match is labelled the final and the
                    // second the third-place game. Places are shown unless there is exactly one
                    // match: two matches give true, and one gives false.
                    val listFinals = ColumnData(
                        playoff.finals.mapIndexed { index, match ->
                            processMatch(
                                match = match,
                                profile = profile,
                                index = index,
                                colorParams = playoffResponse.colorParams,
                                isNeedShowPlace = playoff.finals.size != 1
                            )
                        },
                        CurrentStage.FINAL
                    )

                    val mutableList =
                        mutableListOf(listEightFinals, listQuarterFinals, listSemiFinals, listFinals)
                    // The round of 32 goes in front only when it has matches, so the view gets
                    // five columns, or four without it, ordered from the earliest round to the
                    // final.
                    listRound32?.let {
                        if (it.matches.isNotEmpty())
                            mutableList.add(0, it)
                    }

                    view.setBracketsData(
                        colomnList = mutableList,
                        currentStage = findCurrentStage(
                            listRound32,
                            listEightFinals,
                            listQuarterFinals,
                            listSemiFinals,
                            listFinals
                        )
                    )
                },
                {
                    // A failure in either request is only logged, and the view receives nothing.
                    Timber.e("getAndProcessData error: $it")
                }
            )
    }

    /**
     * Checks from the latest round backward and returns the first round that has its expected
     * match count with an event id on every match: finals 1 or 2, semifinals 2, quarterfinals 4,
     * eighth finals 8, round of 32 16. Example: two semifinals, one without an event id, and four
     * quarterfinals that all have ids give QUARTER_FINAL. If no round qualifies, the result is
     * GROUP. An empty round never qualifies, because the size checks fail.
     */
    private fun findCurrentStage(
        listRound32: ColumnData?,
        listEightFinals: ColumnData,
        listQuarterFinals: ColumnData,
        listSemiFinals: ColumnData,
        listFinals: ColumnData,
    ): CurrentStage {
        val finalsAll = listFinals.matches.all { it.eventId != null }
        if (finalsAll && listFinals.matches.size in 1..2) return CurrentStage.FINAL
        val semiFinalsAll = listSemiFinals.matches.all { it.eventId != null }
        if (semiFinalsAll && listSemiFinals.matches.size == 2) return CurrentStage.SEMI_FINAL
        val quarterFinalsAll = listQuarterFinals.matches.all { it.eventId != null }
        if (quarterFinalsAll && listQuarterFinals.matches.size == 4) return CurrentStage.QUARTER_FINAL
        val eightFinalsAll = listEightFinals.matches.all { it.eventId != null }
        if (eightFinalsAll && listEightFinals.matches.size == 8) return CurrentStage.EIGHT_FINAL
        // A missing round of 32 counts as not reached.
        val round32All = listRound32?.matches?.all { it.eventId != null } ?: false
        if (round32All && listRound32?.matches?.size == 16) return CurrentStage.ROUND_OF_32
        return CurrentStage.GROUP
    }

    private fun processMatch(
        match: Match,
        profile: Profile?,
        index: Int?,
        colorParams: ColorParams?,
        isNeedShowPlace: Boolean,
    ): MatchData {

        // A missing team becomes CompetitorData.empty(), so a match with fewer than two teams
        // still renders.
        val firstTeam = match.listTeams.getOrNull(0)
            ?.let { CompetitorData(it.team_name, it.score, it.team_id) }
            ?: CompetitorData.empty()

        val secondTeam = match.listTeams.getOrNull(1)?.let {
            CompetitorData(it.team_name, it.score, it.team_id)
        } ?: CompetitorData.empty()

        return MatchData(
            winnerBgColor = colorParams?.winnerBgColor,
            winnerTextColor = colorParams?.winnerColor,
            competitorOne = firstTeam,
            competitorTwo = secondTeam,
            eventId = match.eventId,
            time = match.timestamp,
            channel = match.tvChannel,
            winnerStatus = match.winnerStatus,
            nationalTeam = getNationalTeamByPlayer(
                competitorFirst = firstTeam.name.orEmpty(),
                competitorSecond = secondTeam.name.orEmpty(),
                nationalTeam = profile?.nationalTeam
            ),
            nationalTeamPlace = getNationalTeamPlaceByIndex(index),
            isNeedShowPlace = isNeedShowPlace
        )

    }

    /**
     * Only finals pass an index. 0 maps to FINAL and 1 to THIRD_PLACE; null from the earlier
     * rounds, and any other value, maps to OTHER.
     */
    private fun getNationalTeamPlaceByIndex(index: Int?) = when (index) {
        null -> MatchData.NationalTeamPlace.OTHER
        0 -> MatchData.NationalTeamPlace.FINAL
        1 -> MatchData.NationalTeamPlace.THIRD_PLACE
        else -> MatchData.NationalTeamPlace.OTHER
    }

    private fun getNationalTeamByPlayer(
        competitorFirst: String,
        competitorSecond: String,
        nationalTeam: String?
    ): MatchData.NationalTeam {
        // A null or blank profile value marks neither side.
        if (nationalTeam.isNullOrBlank()) {
            return MatchData.NationalTeam.NO_NATIONAL_TEAM
        } else return when (nationalTeam) {
            // Compares by exact string equality with the team names; if both names matched, the
            // first side would win.
            competitorFirst -> {
                MatchData.NationalTeam.NATIONAL_TEAM_FIRST
            }
            competitorSecond -> {
                MatchData.NationalTeam.NATIONAL_TEAM_SECOND
            }
            else -> MatchData.NationalTeam.NO_NATIONAL_TEAM
        }
    }

    /**
     * Receives the columns in bracket order and the stage chosen by findCurrentStage.
     */
    interface View {

        fun setBracketsData(
            colomnList: List<ColumnData>,
            currentStage: CurrentStage
        )

    }

}
