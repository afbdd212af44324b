/*
 * Holds the result of a payment call in mutable fields that default to zero or empty.
 */
package biz.cylevik.winline.data.network.responses.profile.payment

import biz.cylevik.winline.data.network.responses.profile.operationhistory.OperationHistoryResponse

class PaymentResponse {
    var balance: Double = 0.0
    var balanceVersion: Int = 0
    var inGameSum: Double = 0.0
    var inputsCount: Int = 0
    /**
     * Reuses the operation-history record type and stays null until a cash-out operation is
     * assigned.
     */
    var operationCashOut: OperationHistoryResponse? = null
    var paymentSystemId: Short = 0
    var status: Int = 0
    var url: String = ""
}
