package biz.cylevik.base.compose.general_view.view.toolbar

/**
 * Click callback of the right toolbar icon: runs the toolbar's onClickRightIcon.
 */
internal class MainToolbarMainToolbarClosure1x1x10x1x1(
    private val onClick: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onClick()
    }
}
