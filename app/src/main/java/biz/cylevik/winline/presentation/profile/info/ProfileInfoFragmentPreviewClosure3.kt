/*
 * A singleton no-argument callback whose invoke does nothing.
 */
package biz.cylevik.winline.presentation.profile.info

internal object ProfileInfoFragmentPreviewClosure3 : (() -> Unit) {

    override fun invoke() {}
}
