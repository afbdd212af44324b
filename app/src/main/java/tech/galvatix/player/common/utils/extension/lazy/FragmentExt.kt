package tech.galvatix.player.common.utils.extension.lazy

import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

/**
 * Creates a cached reference to a view with given id. During delegate's creation we attach a fragment
 * lifecycle observer that will reset the cached view reference when fragment's view is destroyed.
 *
 * Resolving the value of this delegate outside fragment's lifecycle (before onViewCreated
 * or after onDestroyView) will return null or NPE will be thrown.
 */
internal fun <ViewT : View> Fragment.bindView(@IdRes idRes: Int): ReadOnlyProperty<Fragment, ViewT> {
    // Returns null when the fragment has no view yet; that null stays cached until the view is
    // destroyed.
    return FragmentBinder(this) { fragment -> fragment.view?.findViewById(idRes) }
}
