/*
 * Finds the child view by id on first read, then reuses that result.
 */
package tech.galvatix.player.common.utils.extension.lazy

import android.view.View
import androidx.annotation.IdRes

internal fun <ViewT : View?> View.bindView(@IdRes idRes: Int): Lazy<ViewT> {
    return lazyUnsychronized { this.findViewById(idRes) }
}
