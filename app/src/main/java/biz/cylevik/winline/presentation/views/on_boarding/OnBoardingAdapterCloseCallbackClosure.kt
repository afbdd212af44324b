/*
 * A callback object whose invocation does nothing at all.
 */
package biz.cylevik.winline.presentation.views.on_boarding

internal object OnBoardingAdapterCloseCallbackClosure : (() -> Unit) {

    override fun invoke() {}
}
