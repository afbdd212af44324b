/*
 * Reads viewModelStore from a freshly produced owner on each call, so the owner is resolved lazily
 * rather than at construction.
 */
package biz.cylevik.winline.presentation.profile.support

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Provides the store for view model.
 */
class SupportFragmentSpecialInlinedViewModelsDefaultClosure2(
	private val ownerProducer: () -> ViewModelStoreOwner
): () -> ViewModelStore {
	override fun invoke(
		) = ownerProducer().viewModelStore
}
