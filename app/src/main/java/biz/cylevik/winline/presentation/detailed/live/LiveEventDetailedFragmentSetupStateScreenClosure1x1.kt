/*
 * Drag callback whose canDrag refuses every AppBarLayout, so a behaviour using it never allows
 * dragging.
 */
package biz.cylevik.winline.presentation.detailed.live

import com.google.android.material.appbar.AppBarLayout

class LiveEventDetailedFragmentSetupStateScreenClosure1x1 internal constructor() : AppBarLayout.Behavior.DragCallback() {

    override fun canDrag(appBarLayout: AppBarLayout): Boolean = false
}
