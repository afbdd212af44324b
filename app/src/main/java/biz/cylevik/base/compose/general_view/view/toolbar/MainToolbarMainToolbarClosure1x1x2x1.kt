/*
 * Adapter that forwards a no-argument click straight to the left-icon callback.
 */
package biz.cylevik.base.compose.general_view.view.toolbar

internal class MainToolbarMainToolbarClosure1x1x2x1(
    private val onClickLeftIcon: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        onClickLeftIcon.invoke()
    }

}
