/*
 * Confirms the end-of-season popup: it sets RESULT_OK, finishes the activity and vibrates,
 * blocking repeat clicks for delayMs.
 */
package biz.cylevik.winline.presentation.battle_pass.popup

import android.app.Activity
import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.vibrate

class EndOfSeasonConfirmClickListener(
    view: View,
    private val delayMs: Long,
    private val activity: EndOfSeasonPopUpActivity
) : View.OnClickListener {

    val vibrator =
        ContextCompat.getSystemService(view.context, Vibrator::class.java)
    private var notClicked = true

    override fun onClick(view: View) {
        // Further clicks are ignored until delayMs has passed
        if (notClicked) {
            notClicked = false
            // The result is set before finish so the caller receives RESULT_OK rather than the
            // cancelled result that close would set.
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
            vibrator?.vibrate()
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
