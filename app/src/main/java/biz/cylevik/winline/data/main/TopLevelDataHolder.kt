/*
 * Stores the latest top-level buttons and hands out copies of them.
 */
package biz.cylevik.winline.data.main

import biz.cylevik.winline.data.network.responses.main.MainButtonResponse
import java.util.concurrent.CopyOnWriteArrayList

object TopLevelDataHolder {

    private val topLevelButtons = CopyOnWriteArrayList<MainButtonResponse>()

    /**
     * Replaces all earlier buttons with the new list in one call.
     */
    fun put(buttonResponse: List<MainButtonResponse>) {
        topLevelButtons.clear()
        topLevelButtons.addAll(buttonResponse)
    }

    fun getTopLevelButtons() = topLevelButtons.toList()

}
