/*
 * Drives a bottom sheet with yes and no buttons over a dimming overlay, and reports the user's
 * choice through a Boolean callback. init must run first because it binds the views and the
 * BottomSheetBehavior; until then open, close, closeWithPrompt and onBackPressed do nothing. The
 * hide paths share the needCloseFragment flag with the sheet's state callback, and the flag
 * decides whether hiding the sheet also reports false.
 */
package biz.cylevik.winline.presentation.pincode.input

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.google.android.material.bottomsheet.BottomSheetBehavior.from

class BiometricBottomSheetHelper {
    private var behavior: BottomSheetBehavior<ViewGroup>? = null

    private var vgBottomSheet: ViewGroup? = null
    private var overlay: View? = null

    /**
     * closeWithPrompt clears this so that the next hide does not report false; the state callback
     * sets it back to true once the sheet is hidden.
     */
    private var needCloseFragment = true
    var callback: ((Boolean) -> Unit)? = null

    fun init(vgBottomSheet: ViewGroup, vBottomSheetOverlay: View, callback: (Boolean) -> Unit) {
        this.vgBottomSheet = vgBottomSheet
        this.overlay = vBottomSheetOverlay
        this.callback = callback

        behavior = from(vgBottomSheet)
        // With the collapsed state skipped, the sheet moves only between expanded and hidden.
        behavior?.skipCollapsed = true
        behavior?.state = STATE_HIDDEN
        behavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // BottomSheetBehavior gives offsets from -1 when hidden to 1 when expanded, so the
                // overlay fades with the sheet and leaves the layout at -1.
                overlay?.alpha = slideOffset
                overlay?.visibility = if (slideOffset == -1F) View.GONE else View.VISIBLE
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // This checks the behavior's current state, not newState, and it invokes the
                // callback passed to init, so clearing the field in onDestroy does not affect this
                // call.
                if (behavior?.state == STATE_HIDDEN) {
                    if (needCloseFragment) {
                        callback.invoke(false)
                    } else {
                        needCloseFragment = true
                    }
                }
            }
        })
        overlay?.let {
            it.setOnClickListener(object: View.OnClickListener {
                // Once a tap gets through, further taps are ignored until DEFAULT_DELAY_MS has
                // passed.
                private var notClicked = true

                override fun onClick(theView: View) {
                    if (notClicked) {
                        notClicked = false
                        // The sheet is hidden without the state callback reporting, and false is
                        // reported once here, so one tap gives exactly one false.
                        closeWithPrompt()
                        this@BiometricBottomSheetHelper.callback?.invoke(false)
                        theView.postDelayed({ notClicked = true }, ViewCompatUtils.DEFAULT_DELAY_MS)
                    }
                }
            })
        }
    }

    fun open() {
        // Listeners are set again on every open, each with a fresh tap guard; yes reports true but
        // leaves hiding the sheet to the caller.
        vgBottomSheet?.findViewById<TextView>(R.id.btnYes)?.let {
            it.setOnClickListener(object : View.OnClickListener {
                private var notClicked = true

                override fun onClick(theView: View) {
                    if (notClicked) {
                        notClicked = false
                        callback?.invoke(true)
                        theView.postDelayed({ notClicked = true }, ViewCompatUtils.DEFAULT_DELAY_MS)
                    }
                }
            })
        }
        vgBottomSheet?.findViewById<TextView>(R.id.btnNo)?.let {
            it.setOnClickListener(object : View.OnClickListener {
                private var notClicked = true

                override fun onClick(theView: View) {
                    if (notClicked) {
                        notClicked = false
                        callback?.invoke(false)
                        theView.postDelayed({ notClicked = true }, ViewCompatUtils.DEFAULT_DELAY_MS)
                    }
                }
            })
        }
        behavior?.state = STATE_EXPANDED
        AnalyticsUtils.sendMyTrackerEvent("coupone_changecaf_open")
    }

    fun close() {
        // needCloseFragment is still true here, so the state callback reports false once the sheet
        // is hidden.
        if (behavior != null && behavior?.state == STATE_EXPANDED) {
            behavior?.state = STATE_HIDDEN
        }
    }

    fun closeWithPrompt() {
        if (behavior != null && behavior?.state == STATE_EXPANDED) {
            needCloseFragment = false
            behavior?.state = STATE_HIDDEN
        }
    }

    fun onBackPressed(): Boolean {
        // Returns true only when the sheet was expanded and this call consumed the back press; the
        // single false report comes from here, not from the state callback.
        val result = behavior != null && behavior?.state == STATE_EXPANDED
        if (result) {
            closeWithPrompt()
            callback?.invoke(false)
        }
        return result
    }

    fun onDestroy() {
        // With behavior null, open, close and back handling do nothing from here on.
        behavior = null
        vgBottomSheet = null
        overlay = null
        callback = null
    }
}
