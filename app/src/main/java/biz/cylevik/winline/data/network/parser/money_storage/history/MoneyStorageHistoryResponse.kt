/*
 * Wraps the list of money-storage history operations sent on the bus.
 */
package biz.cylevik.winline.data.network.parser.money_storage.history

import java.util.LinkedList

class MoneyStorageHistoryResponse(val operations: LinkedList<MoneyStorageOperation>)
