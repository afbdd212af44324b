/*
 * Builds the default views that ScreenState hands to the cross-fade animator: a tinted spinner, an
 * error panel with a message and a retry button, and an inflated empty-state layout. None of them
 * is attached here. The animator adds each one to mainView's parent the first time it is switched
 * to, so the layout parameters are chosen to suit that parent.
 */
@file:JvmName("ScreenStateKt")

package biz.cylevik.base.states

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.getDp
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.StateEmptyBinding

internal fun createDefaultLoadView(context: Context, mainView: View, color: Int?): View = ProgressBar(
    context, null, android.R.attr.progressBarStyle
).apply {
    // Matches the parameters to the parent that mainView lives in, so the spinner is centred
    // there. Any other parent type gets plain margin parameters with no centring.
    layoutParams = when (mainView.parent) {
        is FrameLayout -> FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
        }
        is RelativeLayout -> RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            addRule(RelativeLayout.CENTER_IN_PARENT, -1)
        }
        is CoordinatorLayout -> CoordinatorLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
        }
        is ConstraintLayout -> ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            verticalBias = 0.5F
            horizontalBias = 0.5F
        }
        else -> ViewGroup.MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT)
    }
    // The colour is a resource id. SRC_IN keeps the drawable's shape and replaces its colour.
    color?.let {
        val filter = PorterDuffColorFilter(
            ContextCompat.getColor(context, it),
            PorterDuff.Mode.SRC_IN
        )
        indeterminateDrawable.colorFilter = filter
    }
}

internal fun createDefaultErrorView(context: Context, screenState: ScreenState, color: Int?): View {
    return LinearLayout(context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(MATCH_PARENT, MATCH_PARENT)
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER

        // Stored on the screen state so the screen can set the message text later. ScreenState
        // clears it again when the view is destroyed.
        screenState.tvErrorMessage = TextView(context).apply {
            setPadding(
                getDp(16F),
                getDp(16F),
                getDp(16F),
                getDp(16F)
            )
            gravity = Gravity.CENTER
            textSize = 16F
            color?.let {
                setTextColor(ContextCompat.getColor(context, it))
            } ?: run {
                setTextColor(ContextCompat.getColor(context, R.color.dark_text_primary))
            }
        }

        val btReload = Button(context).apply {
            layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            text = context.getString(R.string.data_loading_retry)
            // Ignores repeated taps. After one reload, further clicks do nothing until
            // DEFAULT_DELAY_MS has passed and the posted runnable resets the flag.
            setOnClickListener(object : View.OnClickListener {
                private val delayMs = DEFAULT_DELAY_MS
                private var notClicked = true
                override fun onClick(v: View) {
                    if (notClicked) {
                        notClicked = false
                        screenState.reloadAction()
                        v.postDelayed({ notClicked = true }, delayMs)
                    }
                }
            })
        }

        // The !! relies on the assignment to tvErrorMessage above.
        addView(screenState.tvErrorMessage!!)
        addView(btReload)
    }
}

internal fun createDefaultEmptyView(mainView: View, emptyText: String, textColor: Int? = null): View {
    // The parent is passed only so the root's layout parameters are resolved for it. attachToRoot
    // is false, and a parent that is not a ViewGroup gives null here.
    val binding = StateEmptyBinding.inflate(LayoutInflater.from(mainView.context), mainView.parent as? ViewGroup, false)
    textColor?.let {
        binding.tvText.setTextColor(ContextCompat.getColor(mainView.context, it))
    }
    binding.tvText.text = emptyText
    return binding.root
}
