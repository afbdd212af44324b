/*
 * Maps a history response to its operation list and, as a side effect, appends each operation in
 * order to the repository's vault operations store.
 */
package biz.cylevik.winline.data.money_storage

import biz.cylevik.winline.data.network.parser.money_storage.history.MoneyStorageHistoryResponse
import biz.cylevik.winline.data.network.parser.money_storage.history.MoneyStorageOperation
import io.reactivex.rxjava3.functions.Function

internal class MoneyStorageRepositoryGetStorageHistoryClosure2x1(private val repository: MoneyStorageRepository) :
    Function<MoneyStorageHistoryResponse, List<MoneyStorageOperation>> {

    override fun apply(operationsHistory: MoneyStorageHistoryResponse): List<MoneyStorageOperation> {
        // The flag becomes true only when this response has no operations; a nonempty response
        // sets it to false.
        VaultOperationsDataStore.hasLoadedData = operationsHistory.operations.isEmpty()
        // The returned list holds the same items in the same order.
        return operationsHistory.operations.map {
            repository.vaultOperationsStore.addItemToEnd(it)
            return@map it
        }
    }
}
