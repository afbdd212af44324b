/*
 * Places an element from the balance's end toward the right, spanning the logo's height, and ends
 * it before the free bet when that is shown, or else at the parent end.
 */
package biz.cylevik.base.compose.general_view.view.toolbar

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class MainToolbarMainToolbarClosure1x1x9x1(
    private val logo: ConstrainedLayoutReference,
    private val balance: ConstrainedLayoutReference,
    private val state: MainToolbarState,
    private val freeBet: ConstrainedLayoutReference,
    private val balanceIconMargin: Dp,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope): Unit = with(constrainAs) {
        top.linkTo(logo.top)
        bottom.linkTo(logo.bottom)
        start.linkTo(balance.end)
        end.linkTo(
            if (state.isVisibleFreeBet.value && state.isNeedShowFreeBet.value) {
                freeBet.start
            } else {
                parent.end
            }, margin = balanceIconMargin
        )
    }

}
