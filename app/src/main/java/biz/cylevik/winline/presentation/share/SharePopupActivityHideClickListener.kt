/*
 * Click listener that asks the activity's popup animator to hide, passing an action that finishes
 * the activity, and ignores repeated clicks until delayMs passes; a null animator skips the hide.
 */
package biz.cylevik.winline.presentation.share

import android.view.View

class SharePopupActivityHideClickListener(
    private val delayMs: Long,
    private val activity: SharePopupActivity
) : android.view.View.OnClickListener {

    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false

            activity.popupAnimator?.hide(
                SharePopupActivityFinishAction(activity)
            )

            view.postDelayed(
                Runnable { notClicked = true },
                delayMs
            )
        }
    }
}
