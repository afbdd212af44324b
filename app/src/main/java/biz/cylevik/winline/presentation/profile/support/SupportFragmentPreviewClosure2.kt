/*
 * No-op action sink: every UiAction passed in is discarded.
 */
package biz.cylevik.winline.presentation.profile.support

internal object SupportFragmentPreviewClosure2: (SupportContract.UiAction) -> Unit {
	override fun invoke(
		it: SupportContract.UiAction
	) = Unit
}
