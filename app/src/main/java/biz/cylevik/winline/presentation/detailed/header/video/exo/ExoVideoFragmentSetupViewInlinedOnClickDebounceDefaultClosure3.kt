/*
 * Toggles sound on click, dropping repeat clicks for delayMs in the same way as the other click
 * listeners here.
 */
package biz.cylevik.winline.presentation.detailed.header.video.exo

import android.view.View

class ExoVideoFragmentSetupViewInlinedOnClickDebounceDefaultClosure3(
    private val delayMs: Long,
    private val fragment: ExoVideoFragment,
    private val volumeOffListener: (View?) -> Unit,
    private val volumeOnListener: (View?) -> Unit
) : View.OnClickListener {
    //todo проверить используется этот notClicked
    private var notClicked = true

    override fun onClick(view: View) {
        notClicked.takeIf { it }?.apply {
            notClicked = false

            // A visible ivVolumeOn icon is taken to mean sound is on, so the click calls
            // volumeOffListener; otherwise it calls volumeOnListener, passing a null view to
            // either.
            if (fragment.binding.ivVolumeOn.visibility == View.VISIBLE) {
                volumeOffListener.invoke(null)
            } else {
                volumeOnListener.invoke(null)
            }
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
