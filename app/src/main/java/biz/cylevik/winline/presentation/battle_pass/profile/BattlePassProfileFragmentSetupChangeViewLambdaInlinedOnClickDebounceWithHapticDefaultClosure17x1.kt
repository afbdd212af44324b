/*
 * Click handler for clearing the trade-link input. It empties etChangeUrl, hides the error label,
 * resets vgChange's background, vibrates if possible, and then ignores clicks for delayMs.
 */
package biz.cylevik.winline.presentation.battle_pass.profile

import android.os.Vibrator
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentBattlePassProfileBinding

class BattlePassProfileFragmentSetupChangeViewLambdaInlinedOnClickDebounceWithHapticDefaultClosure17x1(
    view: View,
    private val delayMs: Long,
    private val binding: FragmentBattlePassProfileBinding,
    private val fragment: BattlePassProfileFragment,
) : View.OnClickListener {
    /**
     * Null when the service is unavailable; the clearing still happens, just without vibration.
     */
    val vibrator: Vibrator? = ContextCompat.getSystemService(view.context, Vibrator::class.java)

    // Ignores further clicks until delayMs has passed
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // setText notifies any TextWatcher attached to etChangeUrl, so text-change listeners
            // run synchronously here, before the error label is hidden.
            binding.etChangeUrl.setText("")
            binding.tvErrorTradeLink.visibility = View.GONE
            // requireContext throws if the fragment is not attached. A fixed drawable replaces
            // whatever background vgChange had.
            binding.vgChange.background = AppCompatResources.getDrawable(
                fragment.requireContext(),
                R.drawable.bg_color_1d1b3e_radius_12
            )
            vibrator?.let { ViewCompatUtils.vibrate(it) }
            // The flag is reset on the clicked view, not the constructor view, after delayMs.
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }

}
