package biz.cylevik.winline.data.favorite_team

import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.responses.favourite_team.big_list_teams.BigInfoFavTeamsResponse
import biz.cylevik.winline.data.network.responses.favourite_team.big_list_teams.FavTeamResponse
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

/**
 * The list of favourite teams: the full list (step 1302) replaces it, the counts-only update
 * (step 1303) refreshes fans and fund of the teams it names and carries a version number.
 */
object FavouriteTeamDataStore {

    class ListFavTeam(val teams: List<BigInfoFavTeamsResponse>)

    class SmallInfoFavTeamVersionUpdate(val version: Int)

    val dataBus = RxBus<Any>()

    @Volatile
    var localFavTeam: ListFavTeam = ListFavTeam(emptyList())
        private set

    private var socketDisposable: Disposable? = null

    fun init(socketRxBus: RxBus<Any>) {
        socketDisposable?.dispose()
        socketDisposable = socketRxBus.observeEvents(FavTeamResponse::class.java)
            .subscribe({ process(it) }, { Timber.e(it) })
    }

    @Synchronized
    private fun process(response: FavTeamResponse) {
        when (response) {
            is FavTeamResponse.ListBigInfoFavTeamsResponse -> {
                localFavTeam = ListFavTeam(response.listBigInfoTeam)
                dataBus.send(localFavTeam)
            }
            is FavTeamResponse.ListSmallInfoFavTeamsResponse -> {
                val updates = response.listSmallInfoResponse.associateBy { it.superId }
                localFavTeam = ListFavTeam(localFavTeam.teams.map { team ->
                    updates[team.superId]?.let {
                        team.copy(clientsCount = it.clientsCount, sumFund = it.sumFund)
                    } ?: team
                })
                dataBus.send(localFavTeam)
                dataBus.send(SmallInfoFavTeamVersionUpdate(response.versionNumber))
            }
        }
    }
}
