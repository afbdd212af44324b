/*
 * Click listener that smoothly scrolls the fragment's view pager to page 0 and then ignores
 * further clicks until delayMs has elapsed.
 */
package biz.cylevik.winline.presentation.my_pari

import android.view.View
import biz.cylevik.winline.databinding.FragmentMyPariBinding

class MyPariFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure4x3(
    private val delayMs: Long,
    private val binding: FragmentMyPariBinding
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked){
            notClicked = false
            binding.apply {
                vpFragment.setCurrentItem(0, true)
            }
            // The flag is cleared later through the clicked view's queue, so a rapid double tap
            // causes only one page change.
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }

}
