/*
 * Parameterless use case returning the balance loaded by the profile data source; SaveBalance
 * covers writing it.
 */
package biz.cylevik.winline.domain.profile

import biz.cylevik.base.SingleUseCase
import io.reactivex.Single

class LoadBalance(
    private val profileDataSource: ProfileDataSource
) : SingleUseCase<Balance, Void?>() {

    override fun execute(params: Void?): Single<Balance> {
        return profileDataSource.loadBalance()
    }
}
