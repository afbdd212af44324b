/*
 * Implements the championship row callback with empty bodies, so favourite and expand clicks
 * forwarded by ChampionshipLiveOutrightDelegate's listeners are received and leave the list and
 * its items unchanged.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.special

import biz.cylevik.winline.presentation.filter.list.filter.types.special.delegates.ChampionshipLiveOutrightDelegate

/**
 * Пустой коллбэк: события чемпионата не обрабатываются
 */
internal class SpecialEventsChampionshipCallback: ChampionshipLiveOutrightDelegate.Callback {

    override fun onChangeChampionshipFavoritedStatus(position: Int) {
        // нет действий
    }

    override fun onItemExpandedStateChanged(position: Int, isExpanded: Boolean) {
        // нет действий
    }
}
