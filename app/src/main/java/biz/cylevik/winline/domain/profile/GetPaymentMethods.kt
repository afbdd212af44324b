/*
 * A use case that returns the payment methods list as a Single straight from ProfileDataSource; it
 * takes no real parameter, so callers pass null.
 */
package biz.cylevik.winline.domain.profile

import biz.cylevik.base.SingleUseCase

import io.reactivex.Single

class GetPaymentMethods(private val profileDataSource: ProfileDataSource) : SingleUseCase<List<PaymentMethod>, Void?>() {
    override fun execute(params: Void?): Single<List<PaymentMethod>> {
        return profileDataSource.getPaymentMethods()
    }
}
