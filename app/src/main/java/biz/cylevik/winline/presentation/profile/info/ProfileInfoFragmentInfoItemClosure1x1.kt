/*
 * Wraps an optional click callback and runs it only when non-null.
 */
package biz.cylevik.winline.presentation.profile.info

internal class ProfileInfoFragmentInfoItemClosure1x1(
    private val onClick: (() -> Unit)?
) : (() -> Unit) {

    override fun invoke() {
        onClick?.invoke()
    }
}
