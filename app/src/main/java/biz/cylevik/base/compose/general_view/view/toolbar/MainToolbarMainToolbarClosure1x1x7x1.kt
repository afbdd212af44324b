/*
 * Places an element 4 dp after the logo, spanning the logo's height, and stretches it up to the
 * nearest shown neighbour on its right, chosen from toolbar state.
 */
package biz.cylevik.base.compose.general_view.view.toolbar

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class MainToolbarMainToolbarClosure1x1x7x1(
    private val logo: ConstrainedLayoutReference,
    private val state: MainToolbarState,
    private val balanceIcon: ConstrainedLayoutReference,
    private val freeBet: ConstrainedLayoutReference,
    private val balanceMargin: Dp,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope): Unit = with(constrainAs) {
        top.linkTo(logo.top)
        bottom.linkTo(logo.bottom)
        start.linkTo(logo.end, margin = 4.dp)
        end.linkTo(
            if (state.isVisibleRightIcon.value) {
                balanceIcon.start
            } else if (state.isVisibleFreeBet.value && state.isNeedShowFreeBet.value) {
                freeBet.start
            } else {
                parent.end
            }, margin = balanceMargin
        )
        width = Dimension.fillToConstraints
    }

}
