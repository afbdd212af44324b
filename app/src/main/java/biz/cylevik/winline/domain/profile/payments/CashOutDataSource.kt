/*
 * Cash-out payment source that can also report cash-out readiness.
 */
package biz.cylevik.winline.domain.profile.payments

import io.reactivex.Single

interface CashOutDataSource : PaymentDataSource {

    fun checkCashOutReadyStatus(): Single<CashOutReadyStatus>
}
