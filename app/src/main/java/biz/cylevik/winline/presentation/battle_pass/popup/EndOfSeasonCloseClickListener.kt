/*
 * Closes the end-of-season popup with a cancelled result when its close icon is clicked, then
 * vibrates, ignoring repeat clicks until delayMs has passed.
 */
package biz.cylevik.winline.presentation.battle_pass.popup

import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.vibrate

class EndOfSeasonCloseClickListener(
    view: View,
    private val delayMs: Long,
    private val activity: EndOfSeasonPopUpActivity
) : View.OnClickListener {

    /**
     * getSystemService can return null when no vibrator service is found, which is why vibrate is
     * reached through a safe call.
     */
    val vibrator =
        ContextCompat.getSystemService(view.context, Vibrator::class.java)
    private var notClicked = true

    override fun onClick(view: View) {
        // Further clicks are ignored until delayMs has passed
        if (notClicked) {
            notClicked = false
            activity.close()
            vibrator?.vibrate()
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
