/*
 * Singleton no-argument callback whose invoke returns immediately without any effect.
 */
package biz.cylevik.winline.presentation.profile.security

object SecurityFragmentPreviewClosure : () -> Unit {
    override fun invoke() {
    }
}
