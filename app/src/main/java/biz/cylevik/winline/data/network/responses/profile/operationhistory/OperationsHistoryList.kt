/*
 * Wraps a list of operation-history records in a single data object.
 */
package biz.cylevik.winline.data.network.responses.profile.operationhistory

data class OperationsHistoryList(
    val list: List<OperationHistoryResponse>
)
