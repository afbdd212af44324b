/*
 * Constrains an element into the gap between the left icon and the logo, matching the logo's top
 * and bottom.
 */
package biz.cylevik.base.compose.general_view.view.toolbar

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class MainToolbarMainToolbarClosure1x1x3x1(
    private val logo: ConstrainedLayoutReference,
    private val icon: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(logo.top)
        constrainAs.bottom.linkTo(logo.bottom)
        constrainAs.start.linkTo(icon.end)
        constrainAs.end.linkTo(logo.start)
        // Width takes the whole space from the icon's end to the logo's start, not the content's
        // measured width.
        constrainAs.width = Dimension.fillToConstraints
    }

}
