/*
 * Handles taps on the boost option linked to binding.ivChoseStormInside and toggles it between
 * chosen and unchosen, with repeated taps suppressed for delayMs. If the inner image is visible,
 * the tap sends -1 to fragment.setChoseState, shows the plain "choose" button style and hides
 * ivPersonBoost. Otherwise it sends 3 and shows the "chose" style. In both branches setButtonState
 * runs before setChoseState.
 */
package biz.cylevik.winline.presentation.rat_racing

import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.View
import biz.cylevik.winline.databinding.FragmentChooseBoostBinding
import com.google.android.material.imageview.ShapeableImageView

class ChooseBoostFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure5x4(
    private val delayMs: Long, private val binding: FragmentChooseBoostBinding,
    private val fragment: ChooseBoostFragment,
    private val textColorBtnBoost: Int,
    private val bgBtnBoost: Drawable,
    private val textChoose: String,
    private val listView: Map<ShapeableImageView, ShapeableImageView>,
    private val colorChoseBoostFilter: PorterDuffColorFilter,
    private val colorChooseBoostFilter: PorterDuffColorFilter,
    private val textColorBtnChoseBoost: Int,
    private val bgBtnChooseBoost: Drawable,
    private val textChose: String,
) : View.OnClickListener {

    /**
     * Set to false by an accepted tap and back to true by the posted lambda, so at most one tap is
     * handled per delayMs window.
     */
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            if (binding.ivChoseStormInside.visibility == View.VISIBLE) {
                fragment.setButtonState(textColorBtnBoost, bgBtnBoost, textChoose)
                fragment.setChoseState(
                    -1,
                    listView,
                    colorChoseBoostFilter,
                    colorChooseBoostFilter
                )
                binding.ivPersonBoost.visibility = View.GONE
            } else {
                fragment.setButtonState(textColorBtnChoseBoost, bgBtnChooseBoost, textChose)
                // Passes 3 as the selection value, where the deselect branch passes -1. The
                // listView map and the filters are identical in both calls.
                fragment.setChoseState(
                    3,
                    listView,
                    colorChoseBoostFilter,
                    colorChooseBoostFilter
                )
            }
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
