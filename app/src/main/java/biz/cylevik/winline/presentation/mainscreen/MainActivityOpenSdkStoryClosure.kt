/*
 * Shared stateless callback whose invoke body is empty, so calling it does nothing.
 */
package biz.cylevik.winline.presentation.mainscreen

internal object MainActivityOpenSdkStoryClosure : () -> Unit {
    override fun invoke() {}
}
