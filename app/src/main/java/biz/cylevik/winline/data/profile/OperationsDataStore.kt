/*
 * Keeps the operation history cache in one process-wide object that every
 * OperationHistoryNetworkApi shares, together with a flag that marks an empty server reply.
 * Inserting at the head, replacing and removing send a HistoryOperationUpdateEvent on the store's
 * bus. Appends at the end send nothing.
 */
package biz.cylevik.winline.data.profile

import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.domain.profile.HistoryOperationUpdateEvent
import biz.cylevik.winline.domain.profile.OperationHistory

object OperationsDataStore {

    val rxBus = RxBus<Any>()
    val operations = mutableListOf<OperationHistory>()
    var hasLoadedData = false
        set(value) {
            field = value
        }

    private fun needUpdateOperations() {
        rxBus.send(HistoryOperationUpdateEvent())
    }

    fun addItemToStart(item: OperationHistory) {
        operations.add(0, item)
        needUpdateOperations()
    }


    fun addItemToEnd(item: OperationHistory) {
        operations.add(item)
    }

    /**
     * The new item goes to the front, not into the old item's position; if no equal old item is
     * found, the new item is still added.
     */
    fun replace(oldItem: OperationHistory, newItem: OperationHistory) {
        operations.remove(oldItem)
        operations.add(0, newItem)
        needUpdateOperations()
    }

    fun remove(item: OperationHistory) {
        operations.remove(item)
        needUpdateOperations()
    }

    fun addItems(items: List<OperationHistory>) {
        operations.addAll(items)
    }

    fun loadAll() = operations

    fun clear() {
        operations.clear()
        hasLoadedData = false
    }

    fun makeActionWhenLogout() {
        operations.clear()
        hasLoadedData = false
    }
}
