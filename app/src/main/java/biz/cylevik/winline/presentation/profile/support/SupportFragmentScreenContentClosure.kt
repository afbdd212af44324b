/*
 * Back handler that delegates to the captured fragment's onBackPressed.
 */
package biz.cylevik.winline.presentation.profile.support

internal class SupportFragmentScreenContentClosure(
	private val fragment: SupportFragment
): () -> Unit {
	override fun invoke(
		) = fragment.onBackPressed()
}
