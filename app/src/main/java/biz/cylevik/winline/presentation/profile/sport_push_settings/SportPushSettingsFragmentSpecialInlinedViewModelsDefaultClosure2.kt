/*
 * Each invocation calls ownerProducer afresh and returns that owner's viewModelStore, so the owner
 * is resolved at call time rather than at construction.
 */
package biz.cylevik.winline.presentation.profile.sport_push_settings

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class SportPushSettingsFragmentSpecialInlinedViewModelsDefaultClosure2(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
