/*
 * Keeps the latest landing list and finds a landing by its id.
 */
package biz.cylevik.winline.data.main

import biz.cylevik.winline.data.network.responses.main.MainButtonResponse
import java.util.concurrent.CopyOnWriteArrayList

object LandingDataHolder {

    private val landings = CopyOnWriteArrayList<MainButtonResponse>()

    fun put(landingsList: List<MainButtonResponse>) {
        landings.clear()
        landings.addAll(landingsList)
    }

    fun getLendingById(id : Int): MainButtonResponse? {
        // Checks the type as well as the id, so a button of another type with the same id is
        // skipped.
        return landings.firstOrNull { it.getType() == MainButtonResponse.MainButtonType.LENDING && it.getId() == id }
    }

}
