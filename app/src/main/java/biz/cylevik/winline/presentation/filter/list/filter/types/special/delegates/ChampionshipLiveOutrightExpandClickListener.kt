/*
 * Passes two things to the delegate's callback: the holder's current adapter position and the
 * inverse of holder.item.isExpanded. The debounce flag belongs to this listener, so each row
 * holder is throttled separately.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.special.delegates

import android.view.View

/**
Сообщаем о смене состояния сворачивания/разворачивания, повторные нажатия игнорируются до истечения задержки
 */
class ChampionshipLiveOutrightExpandClickListener(
    private val delayMs: Long,
    private val delegate: ChampionshipLiveOutrightDelegate,
    private val holder: ChampionshipLiveOutrightDelegate.Holder
): View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            delegate.callback.onItemExpandedStateChanged(holder.bindingAdapterPosition, !holder.item.isExpanded)
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
