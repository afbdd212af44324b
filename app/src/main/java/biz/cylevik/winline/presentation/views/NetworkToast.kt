/*
 * Shows a custom NetworkDisableToastView as a Material transient bottom bar that stays until
 * dismissed. make finds a parent container from any given view, builds the padded content view and
 * wraps it. The init block then clears the bar's own background and padding, so only the custom
 * content's look remains.
 */
package biz.cylevik.winline.presentation.views

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.dp
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/**
 * content is passed both as the shown view and as the ContentViewCallback for the show and hide
 * animation hooks, so NetworkDisableToastView has to implement that callback.
 */
@SuppressLint("ViewConstructor")
class NetworkToast(parent: ViewGroup, content: NetworkDisableToastView) :
    BaseTransientBottomBar<NetworkToast>(
        parent,
        content,
        content
    ) {
    companion object {
        fun make(view: View): NetworkToast {
            val suitableParent = DisplayUtils.findSuitableParent(view)
            // Throws instead of returning null, so callers must pass a view for which
            // findSuitableParent finds a container.
            if (suitableParent == null) {
                throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
            }

            val customView =
                NetworkDisableToastView(view.context)
                    .apply {
                        layoutParams = ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                        )
                        setPadding(
                            8f.dp,
                            8f.dp,
                            8f.dp,
                            8f.dp,
                        )
                    }

            return NetworkToast(suitableParent, customView)
                .apply {
                    // LENGTH_INDEFINITE keeps the bar on screen until dismiss is called.
                    duration = Snackbar.LENGTH_INDEFINITE
                }
        }
    }

    init {
        // view here is the bar's wrapper layout around the content, not the content itself.
        view.setBackgroundColor(
            ContextCompat.getColor(
                view.context,
                android.R.color.transparent
            )
        )
        view.setPadding(0, 0, 0, 0)
    }
}
