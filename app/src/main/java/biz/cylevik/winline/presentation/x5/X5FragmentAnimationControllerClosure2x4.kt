/*
 * Expands the fragment's header, but only when the fragment reports that the header needs
 * collapsing.
 */
package biz.cylevik.winline.presentation.x5

internal class X5FragmentAnimationControllerClosure2x4(
    val fragment: X5Fragment
) : () -> Unit {

    override fun invoke() {
        if (fragment.isNeedCollapseHeader()) {
            fragment.expandHeader()
        }
    }
}
