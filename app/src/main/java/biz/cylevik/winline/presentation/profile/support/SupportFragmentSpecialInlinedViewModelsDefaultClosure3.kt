/*
 * Chooses the view model factory: the produced owner's default factory when the owner offers a
 * non-null one, otherwise the fragment's own default factory.
 */
package biz.cylevik.winline.presentation.profile.support

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

/**
 * Provides the factory for view model.
 */
class SupportFragmentSpecialInlinedViewModelsDefaultClosure3(
	private val ownerProducer: () -> Any?,
	private val fragment: Fragment
): () -> ViewModelProvider.Factory {
	override fun invoke(): ViewModelProvider.Factory {
		val owner = ownerProducer()
		if (owner is HasDefaultViewModelProviderFactory) {
			val factory =
				owner.defaultViewModelProviderFactory
			if (factory != null) {
				return factory
			}
		}
		// Reached when the owner lacks a default factory or returns null.
		return fragment.defaultViewModelProviderFactory
	}
}
