/*
 * Provides one shared no-argument callback with an empty body that does nothing.
 */
package biz.cylevik.winline.presentation.mainscreen

internal object MainActivityInternalShowMakeBetSubscribeOnMatchOnBoardingClosure2x1 : () -> Unit {
    override fun invoke() {}
}
