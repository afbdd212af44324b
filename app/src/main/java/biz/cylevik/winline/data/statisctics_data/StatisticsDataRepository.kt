/*
 * Loads play-off scoreboards over the network, keeps the latest response for each customId in one
 * concurrent map per State, and sends each response on dataBus. loadPlayOffData picks one of two
 * paths. MAIN fetches a single scoreboard. MEN or WOMEN fetches both gendered scoreboards
 * together. Listeners filter bus events by State, while getPlayOffData reads the maps directly.
 */
package biz.cylevik.winline.data.statisctics_data

import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.services.StatisticsDataService
import biz.cylevik.winline.domain.national_team.Groups
import biz.cylevik.winline.domain.national_team.GroupsData
import biz.cylevik.winline.domain.national_team.PlayOffResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.ConcurrentHashMap

class StatisticsDataRepository(val statisticsDataService: StatisticsDataService) {

    /**
     * Typed as Any so one bus can carry both PlayOffResponse and GroupsData; observers pick events
     * by class.
     */
    val dataBus = RxBus<Any>()

    companion object {
        // The %s is filled with partOfUrl through String.format.
        private const val URL_FOR_MAIN = "https://betting-app.example/api/static-data/scoreboards/%s/main"
        private const val URL_FOR_MEN = "https://betting-app.example/api/static-data/scoreboards/%s/men"
        private const val URL_FOR_WOMEN = "https://betting-app.example/api/static-data/scoreboards/%s/women"
    }

    /**
     * Keyed by customId, so each id has at most one cached response per State.
     */
    private val playOffMenMap = ConcurrentHashMap<Int, PlayOffResponse>()
    private val playOffWomenMap = ConcurrentHashMap<Int, PlayOffResponse>()
    private val playOffMainMap = ConcurrentHashMap<Int, PlayOffResponse>()

    fun loadPlayOffData(
        customId: Int,
        state: PlayOffResponse.State,
        partOfUrl: String
    ): Completable =
        when (state) {
            // MEN and WOMEN share one request pair, so asking for either refreshes both caches.
            PlayOffResponse.State.MEN, PlayOffResponse.State.WOMEN -> loadPlayOffDataForMenAndWomen(
                customId,
                partOfUrl
            )
            PlayOffResponse.State.MAIN -> loadPlayOffDataForMain(customId, partOfUrl)
        }


    private fun loadPlayOffDataForMain(
        customId: Int,
        partOfUrl: String
    ): Completable {
        // All three entries for this id are cleared before the request. Until it succeeds,
        // getPlayOffData returns null for every State, and a failed request leaves them empty.
        playOffMenMap.remove(customId)
        playOffWomenMap.remove(customId)
        playOffMainMap.remove(customId)

        val urlMain = String.format(URL_FOR_MAIN, partOfUrl)

        return statisticsDataService.loadPlayOffData(urlMain)
            .flatMapCompletable { data ->
                data.state = PlayOffResponse.State.MAIN
                // The map is written before the event is sent, so a subscriber that calls
                // getPlayOffData on receipt sees the new value.
                playOffMainMap[customId] = data
                dataBus.send(data)
                Completable.complete()
            }
    }

    private fun loadPlayOffDataForMenAndWomen(
        customId: Int,
        partOfUrl: String
    ): Completable {
        val urlMen = String.format(URL_FOR_MEN, partOfUrl)
        val urlWomen = String.format(URL_FOR_WOMEN, partOfUrl)

        // zip emits only when both requests succeed. If either fails, the Completable errors and
        // neither map is updated.
        return Single.zip(
            statisticsDataService.loadPlayOffData(urlMen),
            statisticsDataService.loadPlayOffData(urlWomen)
        ) { playOffMen, playOffWomen -> Pair(playOffMen, playOffWomen) }
            .flatMapCompletable { pair ->
                val dataMen = pair.first
                val dataWomen = pair.second

                // State is set here rather than taken from the response, because
                // listeningPlayOffData routes events by this field.
                dataWomen.state = PlayOffResponse.State.WOMEN

                dataMen.state = PlayOffResponse.State.MEN
                playOffMenMap[customId] = dataMen
                playOffWomenMap[customId] = dataWomen

                // Men is sent before women, and both maps are already updated.
                dataBus.send(dataMen)
                dataBus.send(dataWomen)
                Completable.complete()
            }
    }

    /**
     * For State.MEN, only the dataMen half of a men/women load passes the filter.
     */
    fun listeningPlayOffData(
        state: PlayOffResponse.State
    ): Observable<PlayOffResponse> =
        dataBus.observeEvents(PlayOffResponse::class.java)
            .filter { playOffData -> playOffData.state == state }
            .map { it }

    fun listeningGroupsData(): Observable<GroupsData> =
        dataBus.observeEvents(GroupsData::class.java)

    /**
     * Returns null if no load has completed for this id and State.
     */
    fun getPlayOffData(
        customId: Int,
        state: PlayOffResponse.State
    ): PlayOffResponse? =
        when (state) {
            PlayOffResponse.State.MEN -> playOffMenMap[customId]
            PlayOffResponse.State.WOMEN -> playOffWomenMap[customId]
            PlayOffResponse.State.MAIN -> playOffMainMap[customId]
        }

    fun getGroupsData(customId: Int): List<Groups>? = null
}
