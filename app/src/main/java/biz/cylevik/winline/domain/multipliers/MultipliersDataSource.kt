/*
 * Contract supplying the whole multipliers response as a single one-shot Single.
 */
package biz.cylevik.winline.domain.multipliers

import biz.cylevik.winline.data.network.responses.multipliers.ListMultipliersResponse
import io.reactivex.Single

interface MultipliersDataSource {
    fun loadMultipliers(): Single<ListMultipliersResponse>
}
