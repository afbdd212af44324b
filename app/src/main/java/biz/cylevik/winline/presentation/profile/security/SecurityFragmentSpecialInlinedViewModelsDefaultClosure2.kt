/*
 * Supplies the ViewModelStore of whatever ownerProducer returns; the hard cast throws
 * ClassCastException if that object is not a ViewModelStoreOwner.
 */
package biz.cylevik.winline.presentation.profile.security

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class SecurityFragmentSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: () -> Any) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
