/*
 * Process-wide singleton that holds the money storage operation history in a mutable list, with a
 * bus and a loaded flag. Items can be added at either end. Calling clear empties the list and
 * resets the flag together.
 */
package biz.cylevik.winline.data.money_storage

import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.money_storage.history.MoneyStorageOperation

object VaultOperationsDataStore {

    val rxBus = RxBus<Any>()
    val operations = mutableListOf<MoneyStorageOperation>()
    var hasLoadedData: Boolean = false

    fun addItemToStart(item: MoneyStorageOperation) {
        operations.add(0, item)
    }

    fun addItemToEnd(item: MoneyStorageOperation) {
        operations.add(item)
    }

    fun addItems(items: List<MoneyStorageOperation>) {
        operations.addAll(items)
    }

    fun loadAll(): List<MoneyStorageOperation> {
        // Returns the live backing list, not a copy, so later adds show up for callers.
        return operations
    }

    fun clear() {
        operations.clear()
        hasLoadedData = false
    }
}
