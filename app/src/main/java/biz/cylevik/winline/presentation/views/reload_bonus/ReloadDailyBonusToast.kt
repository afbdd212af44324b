/*
 * Snackbar-style bar whose content is a ReloadDailyBonusToastView, which also serves as the bar's
 * ContentViewCallback. make finds a parent through DisplayUtils, builds the content view with the
 * given click callback and sets an indefinite duration, so the bar stays until it is dismissed.
 * The init block removes the bar's own background and padding, then, once it is laid out, sets a
 * bottom margin.
 */
package biz.cylevik.winline.presentation.views.reload_bonus

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.updateMargin
import com.google.android.material.snackbar.BaseTransientBottomBar

class ReloadDailyBonusToast(
    parent: ViewGroup,
    content: ReloadDailyBonusToastView
) : BaseTransientBottomBar<ReloadDailyBonusToast>(parent, content, content) {

    init {
        view.setBackgroundColor(
            ContextCompat.getColor(
                view.context,
                android.R.color.transparent
            )
        )
        view.setPadding(0, 0, 0, 0)
        // Runs once before the first draw, when view.bottom and parent.bottom are known; for
        // example, if both are 1800 px, the bottom margin becomes 68 dp converted to pixels.
        OneShotPreDrawListener.add(view) {
            view.updateMargin(
                bottom = view.bottom
                        - parent.bottom
                        + DimensionUtils.getDp(68f)
            )
        }
    }

    companion object {
        fun make(view: View, callback: ReloadDailyBonusToastView.Callback): ReloadDailyBonusToast {
            val parent = DisplayUtils.findSuitableParent(view)
                ?: throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")

            val customView = ReloadDailyBonusToastView(view.context).apply {
                layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                this.callback = callback
            }

            return ReloadDailyBonusToast(parent, customView).apply {
                duration = BaseTransientBottomBar.LENGTH_INDEFINITE
            }
        }
    }
}
