/*
 * Singleton constraint block that links all four edges of an element to its parent, so it is
 * centered and bounded by the parent on both axes.
 */
package biz.cylevik.base.compose.general_view.view.toolbar

import androidx.constraintlayout.compose.ConstrainScope

internal object MainToolbarMainToolbarClosure1x1x6 : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
