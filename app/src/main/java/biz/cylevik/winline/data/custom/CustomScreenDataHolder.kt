/*
 * Keeps custom screen responses in a process-wide ConcurrentHashMap keyed by id, so threads can
 * write and read at once. Data arrives through put or putAll and is read by id or by type.
 */
package biz.cylevik.winline.data.custom

import biz.cylevik.winline.data.network.responses.main.CustomScreenResponse
import java.util.concurrent.ConcurrentHashMap

object CustomScreenDataHolder {

    private val customMap = ConcurrentHashMap<Int, CustomScreenResponse>()

    fun put(customScreenResponse: CustomScreenResponse) {
        // A second response with the same id replaces the first.
        customMap[customScreenResponse.id] = customScreenResponse
    }

    /**
     * Adds to the map without clearing it, so ids absent from the new list keep their old entries.
     */
    fun putAll(listCustomScreenResponse: List<CustomScreenResponse>) {
        for (customResponse in listCustomScreenResponse) {
            // Only an isTest flag of exactly true skips the entry; null or false is stored.
            if(customResponse.extraOption.isTest == true) continue
            put(customResponse)
        }
    }

    fun getCustomScreenById(id : Int): CustomScreenResponse? {
        return customMap[id]
    }

    fun getAllVisualCustom(): List<CustomScreenResponse> {
        // Copies the values before filtering, so the result does not change with later puts.
        return customMap.values.toList().filter { it.type == CustomScreenResponse.CustomType.VISUAL }
    }

    fun remove(id : Int) {
        customMap.remove(id)
    }

}
