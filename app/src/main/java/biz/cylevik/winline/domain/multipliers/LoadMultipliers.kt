/*
 * Use case that fetches the multipliers response from the multipliers data source and returns it
 * unchanged; it takes no parameters, so callers pass null.
 */
package biz.cylevik.winline.domain.multipliers

import biz.cylevik.base.SingleUseCase
import biz.cylevik.winline.data.network.responses.multipliers.ListMultipliersResponse
import io.reactivex.Single

class LoadMultipliers(private val multipliersDataSource: MultipliersDataSource) :
    SingleUseCase<ListMultipliersResponse, Void?>() {

    public override fun execute(params: Void?): Single<ListMultipliersResponse> =
        multipliersDataSource.loadMultipliers()
}
