/*
 * Producer that always returns the fragment it was constructed with, as the view-model owner.
 */
package biz.cylevik.winline.presentation.profile.security

import androidx.fragment.app.Fragment

class SecurityFragmentSpecialInlinedViewModelsDefaultClosure(private val thisViewModels: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
