/*
 * App bar drag callback whose canDrag always returns false, so the app bar cannot be dragged by
 * touch.
 */
package biz.cylevik.winline.presentation.detailed.prematch

import com.google.android.material.appbar.AppBarLayout

class PrematchEventDetailedFragmentSetupStateScreenClosure1x1 internal constructor() : AppBarLayout.Behavior.DragCallback()
{
    override fun canDrag(appBarLayout: AppBarLayout): Boolean
    {
        return false
    }
}
