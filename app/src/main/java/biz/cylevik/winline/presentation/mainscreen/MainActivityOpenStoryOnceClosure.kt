/*
 * Wraps another no-argument callback and invokes it unchanged whenever this wrapper is invoked.
 */
package biz.cylevik.winline.presentation.mainscreen

internal class MainActivityOpenStoryOnceClosure(private val storyAlreadyShown: () -> Unit) : () -> Unit {
    override fun invoke() {
        storyAlreadyShown.invoke()
    }
}
