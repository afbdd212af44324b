/*
 * Returns the captured Fragment on every invocation, serving as a fixed producer.
 */
package biz.cylevik.winline.presentation.profile.sport_push_settings

import androidx.fragment.app.Fragment

class SportPushSettingsFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
