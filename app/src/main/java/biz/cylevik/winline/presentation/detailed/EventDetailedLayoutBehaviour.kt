/*
 * A CoordinatorLayout behaviour that ties the child's vertical position to an AppBarLayout and
 * repositions the child whenever the app bar changes.
 */
package biz.cylevik.winline.presentation.detailed

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import timber.log.Timber

class EventDetailedLayoutBehaviour(
        val fakeToolbarHeight: Int
): CoordinatorLayout.Behavior<View>() {

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        Timber.d("layoutDependsOn:: dependency = $dependency;;;;; child = $child")

        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // Uses the bar's height, not its bottom edge, so a 200px app bar puts the child at y = 200
        // wherever the bar has scrolled.
        child.y = dependency.height.toFloat()

        return super.onDependentViewChanged(parent, child, dependency)
    }
}
