/*
 * Shows a freebet popup view, setting its image and a debounced click listener each time it goes
 * from hidden to visible. A click on the popup calls hide, which runs the caller's callback and
 * then sets the view to GONE.
 */
package biz.cylevik.winline.presentation.freebet.popup

import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.R

class FreebetPopupHelper(
    private val freebetPopupView: View,
    private val ivFreeBetPopup: ImageView,
    private val hide: () -> Unit
) {

    fun show() {
        // When the popup is already visible, show returns without resetting the image or replacing
        // the listener.
        if (freebetPopupView.isVisible) return

        setupView()
        freebetPopupView.isVisible = true
    }

    fun setupView() {
        ivFreeBetPopup.setImageResource(R.drawable.free_bet_popup_identify)
        // A new listener replaces any earlier one, so its debounce flag starts fresh.
        freebetPopupView.setOnClickListener(FreebetPopupHideClickListener(DEFAULT_DELAY_MS, this))
    }

    fun hide() {
        // The callback runs before the view is hidden.
        hide.invoke()
        freebetPopupView.visibility = View.GONE
    }
}
