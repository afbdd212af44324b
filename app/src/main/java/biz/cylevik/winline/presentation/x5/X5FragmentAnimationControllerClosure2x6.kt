/*
 * Passes a Boolean to the presenter's isScrollPossible and returns its answer unchanged.
 */
package biz.cylevik.winline.presentation.x5

internal class X5FragmentAnimationControllerClosure2x6(
    val fragment: X5Fragment
) : (Boolean) -> Boolean {

    override fun invoke(value: Boolean): Boolean {
        return fragment.presenter.isScrollPossible(value)
    }
}
