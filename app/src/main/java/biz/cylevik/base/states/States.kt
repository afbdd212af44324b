/*
 * Builds default views for the load, error and empty states and registers them in
 * viewCrossFadeAnimator under the tags "load", "error" and "empty", which switchToLoad,
 * switchToError and switchToEmpty use. Both add functions go through viewCrossFadeAnimator, so
 * initCrossFadeAnimator must have run first. The error view stores its message TextView in
 * tvErrorMessage and calls reloadAction from its retry button, so the LoadState owner sets the
 * text and does the reloading.
 */
package biz.cylevik.base.states

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R

/**
 * Добавить состояния загрузки данных и ошибки
 */
fun LoadState.addLoadAndErrorViews(context: Context, @ColorRes loadColor: Int? = null) {
    // The same loadColor tints the spinner and colours the error text, and null keeps the default
    // look for both.
    viewCrossFadeAnimator.addState(
            "load", createDefaultLoadView(context, loadColor)
    )
    viewCrossFadeAnimator.addState(
            "error", createDefaultErrorView(context, loadColor)
    )
}

/**
 * A null textColor leaves the text colour defined in the state_empty layout.
 */
fun EmptyState.addEmptyView(text: String, @ColorRes textColor: Int? = null) {
    viewCrossFadeAnimator.addState(
            "empty",
            createDefaultEmptyView(mainView, text, textColor)
    )
}

fun LoadState.createDefaultLoadView(context: Context, @ColorRes color: Int?): View {
    val loader = ProgressBar(context, null, android.R.attr.progressBarStyle)
    // Layout params are chosen to match the container of the main view
    val parent = mainView.parent
    // Every known parent type gets params that centre the loader; for any other parent only size
    // and margins are set, with no centring rule.
    loader.layoutParams = when (parent) {
        is FrameLayout -> FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
        }
        is RelativeLayout -> RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        }
        is CoordinatorLayout -> CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
        }
        is ConstraintLayout -> ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // Constraining the loader to the parent's top and bottom with a vertical bias of 0.5
            // places it in the vertical centre.
            topToTop = ConstraintSet.PARENT_ID
            bottomToBottom = ConstraintSet.PARENT_ID
            verticalBias = 0.5f
            horizontalBias = 0.5f
        }
        else -> ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    // SRC_IN keeps the drawable's alpha but replaces its colour, so the spinner is drawn entirely
    // in the given colour.
    color?.let {
        val colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(context, it),
                PorterDuff.Mode.SRC_IN
        )
        loader.indeterminateDrawable.colorFilter = colorFilter
    }

    return loader
}

fun LoadState.createDefaultErrorView(context: Context, @ColorRes color: Int?): View {
    return LinearLayout(context).apply {
        // The view fills its parent and stacks the message above the button, both centred.
        layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER

        addView(TextView(context).apply {
            setPadding(
                    DimensionUtils.getDp(16f),
                    DimensionUtils.getDp(16f),
                    DimensionUtils.getDp(16f),
                    DimensionUtils.getDp(16f)
            )
            gravity = Gravity.CENTER
            textSize = 16f
            // With no colour given, the text falls back to dark_text_primary.
            if (color == null) {
                setTextColor(ContextCompat.getColor(context, R.color.dark_text_primary))
            } else {
                setTextColor(ContextCompat.getColor(context, color))
            }
            // Assigns the message view to tvErrorMessage so the owner can set the error text
            // later, and each call replaces the previous reference.
            tvErrorMessage = this
        })
        addView(Button(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            text = context.getString(R.string.data_loading_retry)
            val delayMs = ViewCompatUtils.DEFAULT_DELAY_MS
            // Ignores repeated clicks until the delay has passed
            setOnClickListener(object : View.OnClickListener {
                // notClicked belongs to this listener instance, so the debounce covers only this
                // button.
                private var notClicked = true
                override fun onClick(v: View) {
                    if (notClicked) {
                        notClicked = false
                        // reloadAction runs before the re-enable is scheduled, and a second tap
                        // before delayMs has passed does nothing.
                        reloadAction()
                        // posted through the view's message queue, so the flag resets only after
                        // delayMs has elapsed.
                        v.postDelayed({ notClicked = true }, delayMs)
                    }
                }
            })
        })
    }
}

fun EmptyState.createDefaultEmptyView(mainView: View, emptyText: String, @ColorRes textColor: Int? = null): View {
    // With `as?` the parent becomes null if it isn't a ViewGroup, and then the layout's root
    // layout_ attributes are not applied.
    val parent = mainView.parent as? ViewGroup
    return LayoutInflater
            .from(mainView.context)
            .inflate(R.layout.state_empty, parent, false)
            .apply {
                // The state_empty layout must contain a TextView with id tvEmptyMessage, or
                // findViewById returns null and the call fails.
                findViewById<TextView>(R.id.tvEmptyMessage).apply {
                    textColor?.let {
                        setTextColor(ContextCompat.getColor(context, textColor))
                    }
                    // The message text is set on every call, whether or not a colour is given.
                    text = emptyText
                }
            }
}
