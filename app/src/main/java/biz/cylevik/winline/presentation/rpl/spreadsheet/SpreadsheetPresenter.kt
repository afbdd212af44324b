package biz.cylevik.winline.presentation.rpl.spreadsheet

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.data.rpl_tournament.RplTournamentRepository
import biz.cylevik.winline.presentation.rpl.spreadsheet.delegates.bombardiers.BombardiersCommonDelegate
import biz.cylevik.winline.presentation.rpl.spreadsheet.delegates.bombardiers.BombardiersCommonEmptyDelegate
import biz.cylevik.winline.presentation.rpl.spreadsheet.delegates.bombardiers.BombardiersHeaderDelegate
import biz.cylevik.winline.presentation.rpl.spreadsheet.delegates.table_club.RplClubStatisticsEmptyItemDelegate
import biz.cylevik.winline.presentation.rpl.spreadsheet.delegates.table_club.RplClubStatisticsHeaderDelegate
import biz.cylevik.winline.presentation.rpl.spreadsheet.delegates.table_club.RplClubStatisticsItemDelegate
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

/**
 * RPL tables: the league table with xG / xGA (and their difference to real goals), or the top
 * scorers with xG. Rows without xG figures are drawn as empty rows; first and last rows are
 * marked.
 */
class SpreadsheetPresenter(
    private val di: Koin,
    private val screenType: SpreadsheetFragment.ScreenType,
    private val rplTournamentRepository: RplTournamentRepository = di.get(),
    private val view: View
) : DisposablesPresenter() {

    enum class Place { FIRST, LAST, OTHER }

    override fun start() {
        super.start()
        disposables += rplTournamentRepository.loadRplTournamentData()
            .map { response ->
                when (screenType) {
                    SpreadsheetFragment.ScreenType.TABLE_RPL -> {
                        val standings = response.standings.orEmpty().sortedBy { it.rank ?: Int.MAX_VALUE }
                        listOf<Any>(RplClubStatisticsHeaderDelegate.Item) + standings.mapIndexed { index, club ->
                            val place = placeOf(index, standings.size)
                            val number = club.rank ?: (index + 1)
                            val xG = club.xG?.toDoubleOrNull()
                            val xGA = club.xGA?.toDoubleOrNull()
                            if (xG == null || xGA == null) {
                                RplClubStatisticsEmptyItemDelegate.Item(number, place, club.clubName.orEmpty())
                            } else {
                                val goalsFor = club.goalsFor ?: 0
                                val goalsAgainst = club.goalsAgainst ?: 0
                                RplClubStatisticsItemDelegate.Item(
                                    placeNumber = number,
                                    place = place,
                                    superIdTeam = club.superIdTeam ?: 0,
                                    teamName = club.clubName.orEmpty(),
                                    goalsFor = goalsFor,
                                    goalsAgainst = goalsAgainst,
                                    points = club.points ?: 0,
                                    xG = xG,
                                    xGDiff = goalsFor - xG,
                                    xGA = xGA,
                                    xGADiff = goalsAgainst - xGA
                                )
                            }
                        }
                    }
                    SpreadsheetFragment.ScreenType.BOMBARDIERS -> {
                        val players = response.bomb_top20.orEmpty()
                        listOf<Any>(BombardiersHeaderDelegate.Item) + players.mapIndexed { index, player ->
                            val place = placeOf(index, players.size)
                            val xG = player.xG?.toDoubleOrNull()
                            if (xG == null) {
                                BombardiersCommonEmptyDelegate.Item(index + 1, place, isCommon = true)
                            } else {
                                val goals = player.goals ?: 0
                                BombardiersCommonDelegate.Item(
                                    placeNumber = index + 1,
                                    place = place,
                                    logoUrl = player.logoURL.orEmpty(),
                                    teamName = player.clubName.orEmpty(),
                                    playerName = player.playerName.orEmpty(),
                                    goalCount = goals,
                                    xG = xG,
                                    different = goals - xG
                                )
                            }
                        }
                    }
                }
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.updateEvents(it) }, { Timber.e(it) })
    }

    private fun placeOf(index: Int, size: Int) = when (index) {
        0 -> Place.FIRST
        size - 1 -> Place.LAST
        else -> Place.OTHER
    }

    interface View {
        fun updateEvents(events: List<Any>)
        fun showDefaultError(e: DefaultError)
    }
}
