/*
 * Shows a sheet that asks the user to sign in or register, using a layout binding and overlay view
 * supplied by the caller. show keeps both views, starts the sheet hidden and then expands it,
 * wires the tap listeners and logs an open event. Each option tap logs an event with the same
 * reg_source and hands off to Callback. hide undoes show and also runs whenever the sheet reaches
 * the hidden state.
 */
package biz.cylevik.winline.presentation.battle_pass_bottom_sheet

import android.view.View
import android.view.ViewGroup
import biz.cylevik.base.extension.onClickDebounceWithHaptic
import biz.cylevik.winline.databinding.LayoutAuthOrRegBottomSheetBinding
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.AuthSource
import biz.cylevik.winline.presentation.utils.analytics.RegistrationSource
import biz.cylevik.winline.presentation.utils.analytics.RegistrationSource2
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BattlePassRegistrationBottomSheet(
    private val callback: Callback
) {

    /**
     * These three fields are non-null only between show and the next hide.
     */
    private var binding: LayoutAuthOrRegBottomSheetBinding? = null

    private var vOverlay: View? = null

    private var behavior: BottomSheetBehavior<ViewGroup>? = null

    fun show(
        binding: LayoutAuthOrRegBottomSheetBinding,
        vOverlayBottomSheet: View,
        regSource: String
    ) {
        this.binding = binding
        binding.root.visibility = View.VISIBLE
        behavior = BottomSheetBehavior.from<ViewGroup>(binding.root).apply {
            isDraggable = true
            // With collapsing skipped, a downward drag goes straight to hidden, which the state
            // callback turns into a full hide.
            skipCollapsed = true

            // The expand is posted to the view's queue, so it runs after this call returns and the
            // sheet moves from hidden to expanded.
            state = BottomSheetBehavior.STATE_HIDDEN

            addBottomSheetCallback(bottomSheetCallback)
        }
        binding.root.post {
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }

        this.vOverlay = vOverlayBottomSheet
        vOverlay?.visibility = View.VISIBLE

        // setupListeners reads the stored binding and overlay, so it must run after both are
        // assigned.
        setupListeners(regSource)

        AnalyticsUtils.sendGlobalMyTrackerEvent(
            "WP_reg_open",
            mapOf("reg_source" to regSource)
        )

    }

    private fun setupListeners(regSource: String) {
        binding?.run {
            // A tap on the overlay outside the sheet dismisses it.
            vOverlay?.run {
                onClickDebounceWithHaptic {
                    hide()
                }
            }
            tvAuth.onClickDebounceWithHaptic {
                AnalyticsUtils.sendGlobalMyTrackerEvent(
                    "WP_auth_tap",
                    mapOf("reg_source" to regSource)
                )
                callback.openAuthScreen(AuthSource.WP)
            }
            tvRegistration.onClickDebounceWithHaptic {
                AnalyticsUtils.sendGlobalMyTrackerEvent(
                    "WP_reg_tap",
                    mapOf("reg_source" to regSource)
                )
                callback.openRegistration(
                    RegistrationSource.WP,
                    RegistrationSource2.WP
                )
            }
        }
    }

    fun hide() {
        binding?.root?.visibility = View.GONE
        vOverlay?.visibility = View.GONE

        // Once the binding and behavior are cleared, a repeated hide call skips them.
        binding = null

        behavior?.apply {
            isDraggable = false
            state = BottomSheetBehavior.STATE_HIDDEN
            removeBottomSheetCallback(bottomSheetCallback)
        }
        behavior = null
    }

    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            // Reaching the hidden state by dragging or by code calls hide, so the overlay is
            // hidden and the references are dropped.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    hide()
                }
            }
        }

    interface Callback {
        fun openAuthScreen(source: AuthSource)
        fun openRegistration(mainSource: RegistrationSource, secondarySource: RegistrationSource2)
    }
}
