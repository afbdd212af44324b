/*
 * Pairs a list of buttons with a list of MatchDay entries.
 */
package biz.cylevik.winline.data.network.responses.main

class MainEventData(
    val buttons: List<MainButtonResponse>,
    val matchDays: List<MatchDay>,
) {
}
