/*
 * Wraps sendAction as a no-argument click handler that emits OnClickEmail.
 */
package biz.cylevik.winline.presentation.profile.support

internal class SupportFragmentContentClosure1x2x1(
	private val sendAction: (SupportContract.UiAction) -> Unit
): () -> Unit {
	override fun invoke(
		) = sendAction(
		SupportContract.UiAction.OnClickEmail
	)
}
