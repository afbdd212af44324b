package biz.cylevik.winline.presentation.profile.support

import androidx.fragment.app.Fragment

/**
 * Provides the owner for view model.
 */
class SupportFragmentSpecialInlinedViewModelsDefaultClosure(
	private val fragment: Fragment
): () -> Fragment {
	/**
	 * The fragment itself owns the view model.
	 */
	override fun invoke(
		) = fragment
}
