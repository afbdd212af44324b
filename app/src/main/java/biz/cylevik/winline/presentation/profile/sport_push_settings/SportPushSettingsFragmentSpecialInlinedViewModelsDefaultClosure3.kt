/*
 * Supplies a ViewModelProvider.Factory on demand as a function object, choosing between the owner
 * returned by ownerProducer and the fragment each time it is invoked.
 */
package biz.cylevik.winline.presentation.profile.sport_push_settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class SportPushSettingsFragmentSpecialInlinedViewModelsDefaultClosure3(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val thisViewModels: Fragment,
) : () -> ViewModelProvider.Factory {
    // Prefers the owner's default factory, falling back to the fragment's own
    override fun invoke(): ViewModelProvider.Factory {
        // ownerProducer runs again on every invoke; an owner without
        // HasDefaultViewModelProviderFactory makes the as? cast yield null.
        return (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: thisViewModels.defaultViewModelProviderFactory
    }
}
