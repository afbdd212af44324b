/*
 * Handles a tap by passing the holder's current adapter position to the delegate callback's
 * openRollFragmentByPosition, then vibrating; notClicked then stays false until a runnable posted
 * on the tapped view resets it after delayMs.
 */
package biz.cylevik.winline.presentation.battle_pass.delegates

import android.os.Vibrator
import android.view.View

import androidx.core.content.getSystemService

import biz.cylevik.base.extension.vibrate

class BattlePassCompletedLevelDelegateOnCreateViewHolderLambdaLambdaInlinedOnClickDebounceWithHapticDefaultClosure4x3x1(view: View,
                                                   private val delayMs: Long,
                                                   private val delegate: BattlePassCompletedLevelDelegate,
                                                   private val holder: BattlePassCompletedLevelDelegate.Holder
) : View.OnClickListener {
    /**
     * Null if the context has no Vibrator service, in which case taps still work, just without
     * haptics.
     */
    val vibrator = view.context.getSystemService<Vibrator>()
    private var notClicked = true

    override fun onClick(v: View) {
        // Further taps are ignored until delayMs has passed
        if (notClicked) {
            notClicked = false

            delegate.callback.openRollFragmentByPosition(holder.bindingAdapterPosition)

            vibrator?.vibrate()

            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
