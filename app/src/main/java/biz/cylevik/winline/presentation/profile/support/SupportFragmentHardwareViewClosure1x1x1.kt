/*
 * Adapts a plain onClick callback to a no-argument function object.
 */
package biz.cylevik.winline.presentation.profile.support

internal class SupportFragmentHardwareViewClosure1x1x1(
	private val onClick: () -> Unit
): () -> Unit {
	override fun invoke(
		) = onClick()
}
