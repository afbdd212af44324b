/*
 * Handles taps on reward tiles and ignores repeat taps for delayMs after each accepted one. A tap
 * on an already-selected tile sends -1 to onSelect, and any other tap sends the holder's adapter
 * position. Each accepted tap vibrates when a Vibrator is available.
 */
package biz.cylevik.winline.presentation.battle_pass.delegates

import android.os.Vibrator
import android.view.View
import androidx.core.content.ContextCompat
import biz.cylevik.base.extension.vibrate

internal class HapticDebounceClickListener(
    view: View,
    private val delayMs: Long,
    private val holder: BattlePassTypeOfRewardDelegate.Holder,
    private val delegate: BattlePassTypeOfRewardDelegate,
) : View.OnClickListener {
    val vibrator: Vibrator? =
        ContextCompat.getSystemService(view.getContext(), Vibrator::class.java)
    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            if (holder.item != null && holder.item!!.isSelected) {
                delegate.onSelect(-1)
            } else {
                // This value is RecyclerView.NO_POSITION, which is -1, while the holder has no
                // adapter position.
                delegate.onSelect(holder.getBindingAdapterPosition())
            }
            vibrator?.vibrate()
            // Taps are accepted again only once this delayed post runs on the view's message
            // queue.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
