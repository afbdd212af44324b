/*
 * Use case returning countries as a map keyed by Int, fetched unchanged from the menu data source;
 * callers pass null as params.
 */
package biz.cylevik.winline.domain.menu

import biz.cylevik.base.SingleUseCase
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import io.reactivex.Single

class LoadCountries(private val menuDataSource: MenuDataSource) :
    SingleUseCase<Map<Int, CountryResponse>, Void?>() {

    public override fun execute(params: Void?): Single<Map<Int, CountryResponse>> =
        menuDataSource.loadCountries()
}
