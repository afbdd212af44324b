/*
 * Forwards the Boolean it receives to the presenter's onSelectPositionChanged and returns nothing.
 */
package biz.cylevik.winline.presentation.x5

internal class X5FragmentAnimationControllerClosure2x3(
    val fragment: X5Fragment
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        fragment.presenter.onSelectPositionChanged(value)
    }
}
