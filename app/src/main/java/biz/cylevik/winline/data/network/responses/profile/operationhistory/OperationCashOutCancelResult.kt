package biz.cylevik.winline.data.network.responses.profile.operationhistory

/**
 * Reply to a cash-out cancel (step 78): result code and the balance after the cancel.
 */
class OperationCashOutCancelResult {
    var result: Int = 0
    var balanceVersion: Int = 0
    var inGameValue: Double = 0.0
    var balance: Double = 0.0
    var inputsCount: Int = 0
}
