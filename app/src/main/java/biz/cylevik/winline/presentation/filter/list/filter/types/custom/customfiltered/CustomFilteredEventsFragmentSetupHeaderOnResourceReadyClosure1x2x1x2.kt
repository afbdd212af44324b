/*
 * Hides the custom title text view when invoked, using the binding given at construction. It keeps
 * no other state.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.custom.customfiltered

import android.view.View
import biz.cylevik.winline.databinding.FragmentCustomFilteredEventsBinding

internal class CustomFilteredEventsFragmentSetupHeaderOnResourceReadyClosure1x2x1x2(
        private val binding: FragmentCustomFilteredEventsBinding
) : () -> Unit {
    override fun invoke() {
        binding.tvCustomTitle.visibility = View.GONE
    }
}
