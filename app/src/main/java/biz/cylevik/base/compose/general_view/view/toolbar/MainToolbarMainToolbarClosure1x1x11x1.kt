/*
 * Constrains an element so its top lines up with the logo's top and its end sits on the parent's
 * end.
 */
package biz.cylevik.base.compose.general_view.view.toolbar

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class MainToolbarMainToolbarClosure1x1x11x1(
    private val logo: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(logo.top)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }

}
