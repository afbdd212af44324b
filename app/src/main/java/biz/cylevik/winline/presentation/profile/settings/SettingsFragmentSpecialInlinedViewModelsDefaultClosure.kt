/*
 * Supplies a fixed fragment as a zero-argument function, returning the same instance on every
 * call.
 */
package biz.cylevik.winline.presentation.profile.settings

import androidx.fragment.app.Fragment

class SettingsFragmentSpecialInlinedViewModelsDefaultClosure(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
