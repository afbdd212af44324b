package biz.cylevik.winline.data.national_team

import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.responses.national_team.BigInfoNationalTeamsResponse
import biz.cylevik.winline.data.network.responses.national_team.NationalTeamResponse
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

/**
 * The list of national teams: the full list (step 1319) replaces it, the short update (step 1320)
 * refreshes fans, fund, selection, place and colour of the teams it names and carries a version
 * number.
 */
object NationalTeamDataStore {

    class ListNationalTeam(val teams: List<BigInfoNationalTeamsResponse>)

    class SmallInfoNationalTeamVersionUpdate(val version: Int)

    val dataBus = RxBus<Any>()

    @Volatile
    var localFavTeam: ListNationalTeam = ListNationalTeam(emptyList())
        private set

    private var socketDisposable: Disposable? = null

    fun init(socketRxBus: RxBus<Any>) {
        socketDisposable?.dispose()
        socketDisposable = socketRxBus.observeEvents(NationalTeamResponse::class.java)
            .subscribe({ process(it) }, { Timber.e(it) })
    }

    @Synchronized
    private fun process(response: NationalTeamResponse) {
        when (response) {
            is NationalTeamResponse.ListBigInfoNationalTeamsResponse -> {
                localFavTeam = ListNationalTeam(response.listBigInfoTeam)
                dataBus.send(localFavTeam)
            }
            is NationalTeamResponse.ListSmallInfoNationalTeamsResponse -> {
                val updates = response.listSmallInfoResponse.associateBy { it.superId }
                localFavTeam = ListNationalTeam(localFavTeam.teams.map { team ->
                    updates[team.superId]?.let {
                        team.copy(
                            clientsCount = it.clientsCount,
                            sumFund = it.sumFund,
                            byteSelect = it.selectedByte,
                            place = it.place,
                            color = it.color
                        )
                    } ?: team
                })
                dataBus.send(localFavTeam)
                dataBus.send(SmallInfoNationalTeamVersionUpdate(response.versionNumber))
            }
        }
    }
}
