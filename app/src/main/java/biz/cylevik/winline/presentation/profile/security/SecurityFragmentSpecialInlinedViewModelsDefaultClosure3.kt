/*
 * Supplies the owner's default view-model factory, or the fragment's own default factory when the
 * owner has none.
 */
package biz.cylevik.winline.presentation.profile.security

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class SecurityFragmentSpecialInlinedViewModelsDefaultClosure3(
    private val ownerProducer: () -> Any,
    private val thisViewModels: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The as? cast yields null for other owners, so the elvis falls back instead of throwing.
        return (ownerProducer() as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
            ?: thisViewModels.defaultViewModelProviderFactory
    }

}
