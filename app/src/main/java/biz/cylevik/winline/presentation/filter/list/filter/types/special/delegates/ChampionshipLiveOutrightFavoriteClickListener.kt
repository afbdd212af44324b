/*
 * Sends only the holder's adapter position to the delegate's callback. The listener never reads
 * holder.item, so choosing the new favourite status is left to the callback. Each holder has its
 * own debounce flag.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.special.delegates

import android.view.View

/**
Сообщаем о смене статуса избранного, повторные нажатия игнорируются до истечения задержки
 */
class ChampionshipLiveOutrightFavoriteClickListener(
    private val delayMs: Long,
    private val delegate: ChampionshipLiveOutrightDelegate,
    private val holder: ChampionshipLiveOutrightDelegate.Holder
): View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            delegate.callback.onChangeChampionshipFavoritedStatus(holder.bindingAdapterPosition)
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
