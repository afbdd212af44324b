/*
 * Wraps sendAction as a no-argument click handler that emits OnClickPhone.
 */
package biz.cylevik.winline.presentation.profile.support

internal class SupportFragmentContentClosure1x1x1(
	private val sendAction: (SupportContract.UiAction) -> Unit
): () -> Unit {
	override fun invoke(
		) = sendAction(
		SupportContract.UiAction.OnClickPhone
	)
}
