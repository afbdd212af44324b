/*
 * Debounced listener that forwards a favorite-button tap to the championship delegate's callback
 * with the holder's current adapter position.
 */
package biz.cylevik.winline.presentation.filter.list.filter.delegates

import android.view.View

class ChampionshipFavoriteClickListener(
    private val delayMs: Long,
    private val delegate: ChampionshipDelegate,
    private val holder: ChampionshipDelegate.Holder
) : View.OnClickListener {

    // Ignores repeated clicks until delayMs has passed
    private var notClicked = true


    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // No NO_POSITION check is made here, so a detached holder passes -1.
            delegate.callback.onChangeChampionshipFavoritedStatus(holder.bindingAdapterPosition)
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
