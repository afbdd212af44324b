/*
 * Fetches regular and cyber market books from a service, converts each response into a domain
 * MarketBook, and publishes the lists, sorted by sort, into MarketBookDataStore. Regular lists are
 * also inserted through the DAO. Regular loading falls through a chain: the primary URL, then the
 * alternate host, then whatever the database holds, then a bundled asset file. Cyber loading goes
 * from its URL straight to its own asset. getLocal only reads the in-memory lists, so it returns
 * empty lists until a load or the database fallback has stored data, unless other code assigns
 * them.
 */
package biz.cylevik.winline.data.marketbook

import android.content.Context
import android.content.SharedPreferences

import biz.cylevik.base.GsonProvider
import biz.cylevik.winline.data.database.AppDatabase
import biz.cylevik.winline.data.marketbook.database.MarketBookDao
import biz.cylevik.winline.data.network.MetricHelper
import biz.cylevik.winline.data.network.responses.ApiException
import biz.cylevik.winline.data.network.responses.marketbook.MarketBookResponse
import biz.cylevik.winline.data.network.services.MarketBookService
import biz.cylevik.winline.domain.marketbook.MarketBook
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

import com.google.gson.reflect.TypeToken

import io.reactivex.rxjava3.core.Single

import java.util.concurrent.TimeUnit

class MarketBookRepository(
    private val context: Context,
    private val database: AppDatabase,
    private val marketBookService: MarketBookService,
    private val prefs: SharedPreferences
) {

    /**
     * Lazy, so the DAO is only obtained on the first regular save or database read.
     */
    private val marketBookDao: MarketBookDao by lazy { database.marketBooksDao() }

    /**
     * fromCallable reads the store at subscription time, so each subscription sees the latest
     * assigned list.
     */
    fun getLocal(isCyber: Boolean): Single<List<MarketBook>> =
        Single.fromCallable {
            if (isCyber) {
                MarketBookDataStore.cyberMarketBook
            } else {
                MarketBookDataStore.marketBook
            }
        }


    /**
     * Cyber data lives only in memory. Regular data is inserted into the DAO in response order,
     * while the memory copy is sorted ascending by sort.
     */
    private fun saveData(data: List<MarketBook>, isCyber: Boolean) {
        if (isCyber) {
            MarketBookDataStore.cyberMarketBook =
                data.sortedBy { it.sort }
        } else {
            marketBookDao.insert(data)
            MarketBookDataStore.marketBook =
                data.sortedBy { it.sort }
        }
    }

    companion object {
        private const val LOAD_MARKETBOOK_URL =
            "https://bookmaker.example/api/v2/market/search?id_project=11&_format=json"
        private const val LOAD_CYBER_MARKETBOOK_URL =
            "https://bookmaker.example/api/v2/market/search?id_project=16&_format=json"
        private const val LOAD_MARKETBOOK_URL_NEW =
            "https://mapp.bookmaker.example/api/v2/market/search?id_project=11&_format=json"

        private const val SAVED_MARKETBOOK_URL_KEY = "SAVED_MARKETBOOK_URL_KEY"
    }

    /**
     * apply writes the preference asynchronously and reports no failure.
     */
    fun changeMarketBookUrl(url: String) =
        prefs.edit().putString(SAVED_MARKETBOOK_URL_KEY, url).apply()

    fun loadFromNetwork(): Single<List<MarketBook>> {
        val url = getSavedMarketBookUrl()
        // The timer starts when this method is called, not when the returned Single is subscribed.
        MetricHelper.startMarketBookTimer()
        return marketBookService
            .loadMarketBook(url)
            .timeout(20L, TimeUnit.SECONDS)
            .onErrorResumeNext {
                marketBookService.loadMarketBook(LOAD_MARKETBOOK_URL_NEW)
                    .timeout(20L, TimeUnit.SECONDS)
            }
            .map { list ->
                val rList = list.map { marketBook ->
                    marketBook.toModel()
                }
                // Saving runs inside map, so a DAO insert failure here also drops into the
                // database fallback below.
                saveData(rList, false)
                rList
            }
            .onErrorResumeNext {
                // Catches both network and save errors. An empty table produces an error, so the
                // chain moves on to the asset fallback.
                loadFromDataBaseToMemory()
            }
            .onErrorReturn {
                // Last resort: the failure is reported, then the bundled asset is parsed. If the
                // JSON parses to null, the !! throws and the Single fails.
                MetricHelper.stopMarketBookTimer()
                AnalyticsUtils.sendMyTrackerEventNoNetwork(
                    "market_book",
                    it::class.java.toString()
                )
                MetricHelper.sendErrorRequest("Load market books error=${it.message}, class=${it::class.java}")
                // Fall back to the market book bundled in the assets
                val data =
                    GsonProvider.get().fromJson<List<MarketBookResponse>>(
                        context.assets.open("cache/marketbook.json").bufferedReader().use { reader -> reader.readText() },
                        object : TypeToken<List<MarketBookResponse>>() {}.type
                    )!!
                        .map { marketBook ->
                            marketBook.toModel()
                        }
                // Asset data is saved like network data, so it also reaches the DAO and the memory
                // store.
                saveData(data, false)
                data
            }
            .doOnSuccess {
                // Runs on every successful path, including the database and asset fallbacks.
                MetricHelper.stopMarketBookTimer()
            }

    }

    /**
     * One request with no timeout and no database step. Any error goes straight to the cyber asset
     * file.
     */
    fun loadCyberMarketBook(): Single<List<MarketBook>> =
        marketBookService
            .loadMarketBook(LOAD_CYBER_MARKETBOOK_URL)
            .map { list ->
                val rList = list.map { marketBook ->
                    marketBook.toModel()
                }
                saveData(rList, true)
                rList
            }
            .onErrorReturn {
                val data =
                    GsonProvider.get()
                        .fromJson<List<MarketBookResponse>>(
                            context.assets.open("cache/marketbook_cyber.json").bufferedReader().use { reader -> reader.readText() },
                            object : TypeToken<List<MarketBookResponse>>() {}.type
                        )!!
                        .map { cyberMarket ->
                            cyberMarket.toModel()
                        }
                saveData(data, true)
                data
            }

    /**
     * Only data[0] is converted, so an empty data list throws here. Items that are neither buttons
     * nor text become null and are dropped. A null active becomes false.
     */
    private fun MarketBookResponse.toModel() =
        MarketBook(
            id,
            name,
            marketType,
            prTipMarket,
            idTab,
            sort,
            parsePopular(popular),
            useIdTipMarket,
            MarketBook.MarketBookData(
                data[0].map { item ->
                    item.mapNotNull { itemResponse ->
                        itemResponse.toModel()
                    }
                }
            ), active ?: false
        )

    /**
     * Accepts a Boolean or a Number. For example, true gives true, 1 and 1.0 give true, 0 and 0.0
     * give false, and a String such as "1" gives false.
     */
    private fun parsePopular(value: Any?): Boolean {
        if (value == null) return false
        return when (value) {
            is Boolean -> value
            is Number -> value != 0 && value != 0.0
            else -> false
        }
    }

    /**
     * The database list is stored in memory as the DAO returns it, without re-sorting. An empty
     * table becomes ApiException(-6).
     */
    private fun loadFromDataBaseToMemory(): Single<List<MarketBook>> =
        marketBookDao
            .getAllMarketBooks()
            .flatMap {
                if (it.isEmpty()) {
                    Single.error<List<MarketBook>>(ApiException(-6))
                } else {
                    MarketBookDataStore.marketBook = it
                    Single.just(it)
                }
            }

    private fun getSavedMarketBookUrl() = LOAD_MARKETBOOK_URL

    /**
     * Returns null for any other ItemResponse subtype, which the caller's mapNotNull discards.
     */
    private fun MarketBookResponse.ItemResponse.toModel() =
        when (this) {
            is MarketBookResponse.BtnResponse -> toModel()
            is MarketBookResponse.TextResponse -> toModel()
            else -> null
        }

    /**
     * A non-numeric idTipMarket becomes 0. For example, "42" gives 42 and "x" gives 0.
     */
    private fun MarketBookResponse.BtnResponse.toModel() =
        MarketBook.ItemBtn(
            type,
            value.idTipMarket.toIntOrNull() ?: 0,
            value.odd_number,
            value.text
        )

    /**
     * The same rule applies here: an unparsable idTipMarket falls back to 0.
     */
    private fun MarketBookResponse.TextResponse.toModel() =
        MarketBook.ItemText(type, idTipMarket.toIntOrNull() ?: 0, value
        )

}
