package biz.cylevik.winline.data.cyber

import biz.cylevik.winline.data.network.responses.cyber.CyberFilter
import biz.cylevik.winline.data.network.responses.cyber.CyberFiltersResponse
import biz.cylevik.winline.data.network.services.CyberService
import biz.cylevik.winline.presentation.cyber.CyberFiltersHash
import biz.cylevik.winline.presentation.navigationview.CountryItem
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The country filters of the cyber-sports screen: loaded once from the server, then extended with
 * the countries that have cyber events but no filter yet.
 */
class CyberRepository(
    private val cyberService: CyberService
) {

    private val filters = CopyOnWriteArrayList<CyberFilter>()

    @Volatile
    private var isLoaded = false

    private val filtersUpdateBus = PublishSubject.create<CyberFiltersResponse>()

    /**
     * Filters sorted by their sort value. A failed load gives an empty list and is tried again on
     * the next call.
     */
    fun getFilters(): Single<CyberFiltersHash> =
        if (isLoaded) {
            Single.just(CyberFiltersHash(filters.toMutableList()))
        } else {
            cyberService.loadCyberFilters(CYBER_FILTERS_URL)
                .map { response ->
                    // Gson leaves the list null when the key is absent.
                    val loaded = response.filters.orEmpty().sortedBy { it.sort }
                    // Countries added before the load stay after the loaded ones.
                    val added = filters.filter { filter -> loaded.none { it.countryId == filter.countryId } }
                    filters.clear()
                    filters.addAll(loaded)
                    filters.addAll(added)
                    isLoaded = true
                    CyberFiltersHash(filters.toMutableList())
                }
                .onErrorReturn { CyberFiltersHash(filters.toMutableList()) }
        }

    /**
     * Emits the filters added after the first load.
     */
    fun listeningFiltersUpdate(): Observable<CyberFiltersResponse> = filtersUpdateBus

    /**
     * Adds a filter for the country unless one exists; it sorts after all the others.
     */
    fun addCountryToFilter(countryModel: CountryItem) {
        val country = countryModel.country
        if (filters.any { it.countryId == country.id }) return
        val sort = (filters.maxOfOrNull { it.sort } ?: 0) + 1
        val filter = CyberFilter(country.name, country.id, sort)
        filters.add(filter)
        filtersUpdateBus.onNext(CyberFiltersResponse(listOf(filter)))
    }

    companion object {
        private const val CYBER_FILTERS_URL = "https://bookmaker.example/api/static-data/cyber/filters"
    }
}
