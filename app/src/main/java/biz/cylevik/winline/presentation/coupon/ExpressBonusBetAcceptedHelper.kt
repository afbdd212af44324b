/*
 * Inflates a tappable banner into a ConstraintLayout and pins it 16dp in from both sides,
 * bottom-anchored 8dp above the bottom navigation height. Taps go through a debounced click to the
 * caller's lambda. show keeps the binding, container and lambda until hide removes the view and
 * releases them. A repeat show while one is showing is ignored.
 */
package biz.cylevik.winline.presentation.coupon

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.LayoutExpressBonusBetAcceptedBinding

class ExpressBonusBetAcceptedHelper {

    private var _binding: LayoutExpressBonusBetAcceptedBinding? = null

    /**
     * Asserts non-null, so it may only be read between show and hide.
     */
    private val binding
        get() = _binding!!

    private var containerView: ConstraintLayout? = null

    private var onViewClick: (() -> Unit)? = null

    private var isShowing = false

    fun show(containerView: ConstraintLayout, onViewClick: () -> Unit) {
        if (isShowing) return

        this.containerView = containerView
        this.onViewClick = onViewClick

        // The view is not attached here, so it can be given an id and then added explicitly.
        _binding = LayoutExpressBonusBetAcceptedBinding.inflate(
            LayoutInflater.from(containerView.context), containerView, false
        )

        // ConstraintSet connects views by id, so the inflated root needs a unique one before the
        // constraints below.
        binding.root.id = View.generateViewId()

        binding.root.onClickDebounce {
            // Reads the field, not the parameter, so a tap after hide finds null and does nothing.
            this.onViewClick?.invoke()
        }

        containerView.addView(binding.root)

        val navigationHeight =
            containerView.context.resources.getDimension(R.dimen.bottom_navigation_height)
                .toInt()

        ConstraintSet().run {
            // Cloning first keeps the existing children's constraints, which applyTo would
            // otherwise overwrite.
            clone(containerView)
            val viewId = binding.root.id
            connect(
                viewId, ConstraintSet.LEFT,
                containerView.id, ConstraintSet.LEFT,
                DimensionUtils.getDp(16f)
            )
            connect(
                viewId, ConstraintSet.RIGHT,
                containerView.id, ConstraintSet.RIGHT,
                DimensionUtils.getDp(16f)
            )
            connect(
                viewId, ConstraintSet.BOTTOM,
                containerView.id, ConstraintSet.BOTTOM,
                navigationHeight + DimensionUtils.getDp(8f)
            )
            applyTo(containerView)
        }

        isShowing = true
    }

    fun hide() {
        // Requires a prior show, since binding asserts the inflated view exists.
        containerView?.removeView(binding.root)
        _binding = null
        containerView = null
        onViewClick = null
        isShowing = false
    }
}
