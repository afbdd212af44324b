/*
 * Holds the main screen's button list and custom-screen list, and renders both into one string
 * through toString.
 */
package biz.cylevik.winline.data.network.responses.main

class MainScreenResponse(
    val buttons: List<MainButtonResponse>,
    val customScreens: List<CustomScreenResponse>
) {
    override fun toString(): String {
        return "${buttons.joinToString()}$customScreens\n${customScreens.joinToString()}"
    }
}
