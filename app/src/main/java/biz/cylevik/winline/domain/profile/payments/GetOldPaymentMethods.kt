/*
 * Loads payment methods through ProfileDataSource, with no login or identification arguments,
 * unlike GetPaymentMethods; the Throws annotation declares IOException for Java callers.
 */
package biz.cylevik.winline.domain.profile.payments

import biz.cylevik.base.SingleUseCase
import biz.cylevik.winline.domain.profile.PaymentMethod
import biz.cylevik.winline.domain.profile.ProfileDataSource
import io.reactivex.Single
import java.io.IOException

class GetOldPaymentMethods(
    private val profileDataSource: ProfileDataSource
) : SingleUseCase<List<PaymentMethod>, Void?>() {

    @Throws(IOException::class)
    override fun execute(params: Void?): Single<List<PaymentMethod>> {
        return profileDataSource.getPaymentMethods()
    }
}
