/*
 * Holds one operation-history record in mutable fields, each starting at -1 or an empty string
 * until it is assigned.
 */
package biz.cylevik.winline.data.network.responses.profile.operationhistory

class OperationHistoryResponse {
    var id: Int = -1
    var paymentSystemId: Byte = -1
    var createdAt: Int = -1
    var value: Double = -1.0
    var tax: Double = -1.0
    var reservedStr: String = ""
    var type: Byte = -1
    var state: Byte = -1
    var currencyId: Byte = -1
    var text: String = ""
    var count: Int = -1
}
